/*
 * Forwards each broadcast to MusicButtonTap.handle with the old createStatus, then sets it, so
 * only the start-up broadcast is ignored.
 */
package com.app.sxplugin.toast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The notification's 播放 (103) button.
 */
public class playMusicPlayReceiver extends BroadcastReceiver {
    public static boolean createStatus = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        MusicButtonTap.handle(createStatus, intent);
        createStatus = true;
    }
}
