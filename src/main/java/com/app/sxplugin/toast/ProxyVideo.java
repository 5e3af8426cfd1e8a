/*
 * Implements the uni-app hook proxy with empty callbacks, so main and child process start-up run
 * no extra work.
 */
package com.app.sxplugin.toast;

import android.app.Application;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class ProxyVideo implements UniAppHookProxy{

    /**
     * 主进程初始化回调
     */
    @Override
    public void onCreate(Application app) {
    }

    /**
     * 子进程初始化回调
     */
    @Override
    public void onSubProcessCreate(Application app) {
    }
}
