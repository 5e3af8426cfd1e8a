package com.app.sxplugin.toast;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

/**
 * What every notification button receiver does. A module's open resets the receivers'
 * createStatus and sends each button's broadcast once: that first broadcast only marks the
 * receiver as created. Every later one is a tap, whose modeId (100-107) goes to JS through the
 * kept-alive callback of the module that opened the notification.
 */
final class MusicButtonTap {

    private MusicButtonTap() {
    }

    /**
     * Hands a tap to JS; returns false for the start-up broadcast, which fires nothing.
     */
    static boolean handle(boolean createStatus, Intent intent) {
        if (!createStatus) {
            return false;
        }
        JSCallback callback = ModuleNotifycation.jsCallback != null ? ModuleNotifycation.jsCallback : ModuleMusicNotifucation.callback;
        if (callback != null) {
            JSONObject obj = new JSONObject();
            obj.put("modeId", intent.getIntExtra("modeId", 0));
            callback.invokeAndKeepAlive(obj);
        }
        return true;
    }

    /**
     * Brings the app forward with the launch intent that open looked up.
     */
    static void openApp(Context context) {
        Intent app = ModuleNotifycation.launchIntent != null ? ModuleNotifycation.launchIntent : ModuleMusicNotifucation.launchIntent;
        if (app != null) {
            app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(app);
        }
    }
}
