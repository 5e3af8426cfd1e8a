/*
 * Checks ModuleBell.caller under each ringer mode on a Robolectric page, and that destroying the
 * activity releases its player. ring sets the AudioManager ringer mode, then runs caller with
 * empty args and no callback through Page.runAndJoin. The shadow of module.mp is read after the
 * silent and vibrate calls too, so a player exists there but is left IDLE.
 */
package com.app.sxplugin.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class ModuleBellTest {
    private final Page page = new Page();
    private final ModuleBell module = page.module(new ModuleBell());
    private final AudioManager audio = (AudioManager) page.activity.getSystemService(Context.AUDIO_SERVICE);
    private final ShadowVibrator vibrator = shadowOf((Vibrator) page.activity.getSystemService(Context.VIBRATOR_SERVICE));

    private void ring(int ringerMode) throws InterruptedException {
        audio.setRingerMode(ringerMode);
        Page.runAndJoin(() -> module.caller(Page.args(), null));
    }

    @Test
    public void callerStaysSilentVibratesOrRingsByRingerMode() throws Exception {
        Page.media(1000);
        ring(AudioManager.RINGER_MODE_SILENT);
        assertFalse(vibrator.isVibrating());
        assertEquals(State.IDLE, shadowOf(module.mp).getState());

        ring(AudioManager.RINGER_MODE_VIBRATE);
        assertTrue(vibrator.isVibrating());
        // Vibrate mode gives one 300 ms vibration and leaves the player unstarted.
        assertEquals(300, vibrator.getMilliseconds());
        assertEquals(State.IDLE, shadowOf(module.mp).getState());

        ring(AudioManager.RINGER_MODE_NORMAL);
        // Normal mode starts the player on the notification stream, with the default notification
        // sound as its source.
        assertEquals(State.STARTED, shadowOf(module.mp).getState());
        assertEquals(AudioManager.STREAM_NOTIFICATION, shadowOf(module.mp).getTheAudioStreamType());
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), shadowOf(module.mp).getSourceUri());
    }

    @Test
    public void onActivityDestroyReleasesThePlayer() throws Exception {
        Page.media(1000);
        ring(AudioManager.RINGER_MODE_NORMAL);
        MediaPlayer player = module.mp;
        module.onActivityDestroy();
        assertNull(module.mp);
        // The player taken before destroy reaches END, and the field is cleared so nothing holds
        // the released player.
        assertEquals(State.END, shadowOf(player).getState());
    }
}
