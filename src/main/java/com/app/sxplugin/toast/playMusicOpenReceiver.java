package com.app.sxplugin.toast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The notification's open-app area (105): a tap also brings the app forward.
 */
public class playMusicOpenReceiver extends BroadcastReceiver {
    public static boolean createStatus = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MusicButtonTap.handle(createStatus, intent)) {
            MusicButtonTap.openApp(context);
        }
        createStatus = true;
    }
}
