/*
 * Lets script check and request the app's exemption from Android battery optimization.
 * checkVersion reports whether the device runs API 23 or newer, which is where that exemption
 * exists. checkBestStatus reports whether the exemption is already granted, and addToBest opens
 * the system dialog that asks for it. Both helpers are static and need only a Context.
 */
package com.app.sxplugin.toast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class ModuleBest extends UniModule {
    @UniJSMethod(uiThread = true)
    public void checkVersion(JSONObject data, UniJSCallback callback) {
        // For example, API 23 or higher gives {"status": true}, and API 21 gives {"status":
        // false}.
        boolean status = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//版本不低于23
            status = true;
        } else {
            status = false;
        }
        // The callback is optional. Without one, the result is computed and dropped.
        if (callback != null) {
            //状态
            JSONObject jret = new JSONObject();
            jret.put("status", status);
            callback.invoke(jret);//返回数据
        }
    }

    @UniJSMethod(uiThread = true)
    public void checkBestStatus(JSONObject data, UniJSCallback callback) {
        boolean status = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 the exemption query isn't available, so the status stays false.
            status = isIgnoringBatteryOptimizations(mUniSDKInstance.getContext());
        } else {
            status = false;
        }
        if (callback != null) {
            //状态
            JSONObject jret = new JSONObject();
            jret.put("status", status);
            callback.invoke(jret);//返回数据
        }
    }

    /**
     * Gives no result. Script has to call checkBestStatus again afterwards to learn what the user
     * chose.
     */
    @UniJSMethod(uiThread = true)
    public void addToBest(JSONObject data, UniJSCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestIgnoreBatteryOptimizations(mUniSDKInstance.getContext());
        }
    }

    /**
     * Returns false when the power service can't be obtained.
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return isIgnoring;
    }

    /**
     * 请求忽略电池优化
     */
    public static void requestIgnoreBatteryOptimizations(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The "package:" URI names this app, so the system dialog asks about this app alone.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
