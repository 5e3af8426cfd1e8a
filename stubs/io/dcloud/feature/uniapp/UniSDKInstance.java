package io.dcloud.feature.uniapp;

import android.content.Context;

import io.dcloud.feature.uniapp.ui.component.UniComponent;

import java.util.Map;

/**
 * Stand-in for the uni-app host's page instance: it holds the page's context. A host that listens
 * to component events overrides onEvent.
 */
public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Receives what a component fires; the plain page drops it.
     */
    public void onEvent(UniComponent<?> component, String type, Map<String, Object> params) {
    }
}
