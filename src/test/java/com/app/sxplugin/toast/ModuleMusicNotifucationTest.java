/*
 * Checks ModuleMusicNotifucation.open: the ongoing notification it posts, and how taps on its
 * buttons reach JS.
 */
package com.app.sxplugin.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleMusicNotifucationTest {
    private final Page page = new Page();
    private final ModuleMusicNotifucation module = page.module(new ModuleMusicNotifucation());
    private final Page.Answers answers = new Page.Answers();

    @Test
    public void openPostsTheOngoingNotificationTitledWithTheSong() {
        module.open(Page.args(), answers);
        Page.idle();
        Notification notification = page.notification();
        // FLAG_ONGOING_EVENT keeps the notification from being dismissed by the user.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("海阔天空", notification.extras.getString(Notification.EXTRA_TITLE));
        // The title is checked both in the notification extras and in the musicName view of the
        // inflated content view.
        View view = page.show(notification.contentView);
        assertEquals("海阔天空", ((TextView) view.findViewById(R.id.musicName)).getText().toString());
    }

    @Test
    public void aSecondOpenFiresNoActionAndTapsReachJs() {
        // With ModuleNotifycation.jsCallback cleared, MusicButtonTap sends taps to
        // ModuleMusicNotifucation.callback, the one this module's open was given.
        ModuleNotifycation.jsCallback = null;
        module.open(Page.args(), answers);
        Page.idle();
        module.open(Page.args(), answers);
        Page.idle();
        // Neither open answered, since each open's broadcasts are start-up ones that fire nothing.
        assertTrue(answers.list.isEmpty());
        page.show(page.notification().contentView).findViewById(R.id.nextClick).performClick();
        Page.idle();
        // Clicking nextClick sends a real tap, answered through the kept-alive callback with
        // modeId 101.
        assertEquals(101, answers.last().getIntValue("modeId"));
    }
}
