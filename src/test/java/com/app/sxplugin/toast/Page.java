package com.app.sxplugin.toast;

import io.dcloud.feature.uniapp.HostPageActivity;
import io.dcloud.feature.uniapp.UniSDKInstance;

import org.robolectric.Robolectric;

/**
 * The host's part in the tests: a started launcher page and its instance.
 */
class Page {
    final HostPageActivity activity = Robolectric.buildActivity(HostPageActivity.class).setup().get();
    final UniSDKInstance instance = new UniSDKInstance(activity);
}
