/*
 * Checks ModuleMsg on a Robolectric page: showMsg toasts the given text with its mode choosing the
 * length, hideMsg cancels the shown toast, and test starts three preset players.
 */
package com.app.sxplugin.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModuleMsgTest {
    private final ModuleMsg module = new Page().module(new ModuleMsg());

    @Test
    public void showMsgToastsTheTextShortForMode1ElseLongAndHideMsgCancelsIt() {
        module.showMsg(Page.args("msg", "你好", "mode", 1), null);
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        // Mode 1 gives LENGTH_SHORT.
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        module.showMsg(Page.args("msg", "再见", "mode", 2), null);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("再见", ShadowToast.getTextOfLatestToast());
        // Mode 2 gives LENGTH_LONG.
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());

        // The toast is taken before hideMsg, so the cancelled one is checked on that same object.
        module.hideMsg(Page.args(), null);
        assertTrue(shadowOf(toast).isCancelled());
    }

    @Test
    public void testPlaysTheThreePresetTracksAtFullVolume() {
        // Page.media(60000) comes before test, and Page.idle runs before the three players are
        // read.
        Page.media(60000);
        module.test(Page.args(), null);
        Page.idle();
        for (MediaPlayer player : new MediaPlayer[] {module.mpBzyy, module.mpGhsy, module.mpSqrz}) {
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            // Both channels sit at 1, the top of MediaPlayer's 0 to 1 volume range.
            assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
            assertEquals(1f, shadowOf(player).getRightVolume(), 0f);
        }
    }
}
