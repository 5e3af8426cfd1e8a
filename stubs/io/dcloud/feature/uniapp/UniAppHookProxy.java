package io.dcloud.feature.uniapp;

import android.app.Application;

/**
 * Stand-in for the uni-app host's process-start hook that a plug-in implements.
 */
public interface UniAppHookProxy {
    void onCreate(Application app);

    void onSubProcessCreate(Application app);
}
