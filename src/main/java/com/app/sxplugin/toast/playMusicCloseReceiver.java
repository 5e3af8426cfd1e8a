/*
 * Forwards each broadcast to MusicButtonTap.handle with the flag's old value, then sets
 * createStatus, so only the first broadcast after a reset fires nothing.
 */
package com.app.sxplugin.toast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The notification's 关闭 (102) button.
 */
public class playMusicCloseReceiver extends BroadcastReceiver {
    public static boolean createStatus = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        MusicButtonTap.handle(createStatus, intent);
        createStatus = true;
    }
}
