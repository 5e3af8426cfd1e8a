/*
 * A uni-app native component that adds nothing of its own, so its host view comes unchanged from
 * the UniComponent base class.
 */
package com.app.sxplugin.toast;

import android.content.Context;
import android.view.View;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

public class ImgCutComponent extends UniComponent<View> {

    public ImgCutComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData componentData) {
        super(instance, parent, componentData);
    }

    @Override
    protected View initComponentHostView(Context context) {
        // Defers to the base class, so the view is whatever UniComponent builds for this context.
        return super.initComponentHostView(context);
    }
}
