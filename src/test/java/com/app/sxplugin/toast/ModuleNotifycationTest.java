/*
 * Exercises the media notification module under Robolectric. open posts an ongoing notification;
 * after each setter the test reads that notification back from the shadow NotificationManager and
 * inflates its collapsed and expanded RemoteViews to inspect visibility and text. Taps on the
 * inflated views arrive in Answers with a modeId once the main looper idles. Cover downloads run
 * on plain threads and are awaited with runAndJoin.
 */
package com.app.sxplugin.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleNotifycationTest {
    private final Page page = new Page();
    private final ModuleNotifycation module = page.module(new ModuleNotifycation());
    private final Page.Answers answers = new Page.Answers();

    private View[] open(String showActionMode) {
        module.open(Page.args("showActionMode", showActionMode), answers);
        // The posted notification is only readable after the main looper has run the work open
        // queued.
        Page.idle();
        return views();
    }

    /** The collapsed and the expanded view of the posted notification. */
    private View[] views() {
        Notification notification = page.notification();
        // RemoteViews.apply inflates each layout into a throwaway parent: index 0 is the collapsed
        // view, index 1 the expanded one. These are snapshots, so callers rebuild them after every
        // change.
        return new View[] {page.show(notification.contentView), page.show(notification.bigContentView)};
    }

    private static int visibility(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void openPostsThePlayerNotificationWithLikeRows() {
        View big = open("like")[1];
        assertEquals("success", answers.lastCode());
        // The ongoing flag keeps the player notification from being dismissed by a swipe.
        assertTrue((page.notification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(View.VISIBLE, visibility(big, R.id.liked1));
        assertEquals(View.VISIBLE, visibility(big, R.id.liked2));
        assertEquals(View.GONE, visibility(big, R.id.pded1));
        assertEquals(View.GONE, visibility(big, R.id.pded2));
        // In like mode, both like buttons stay hidden until a like status is set.
        assertEquals(View.GONE, visibility(big, R.id.likeClick));
        assertEquals(View.GONE, visibility(big, R.id.notLikeClick));
        assertEquals(View.VISIBLE, visibility(big, R.id.playClick));
        assertEquals(View.GONE, visibility(big, R.id.pauseClick));
        // The total time reads 00:00 before any setAllTime.
        assertEquals("00:00", text(big, R.id.allTime));
    }

    @Test
    public void pdModeShowsThePdRowsAndAMissingModeMeansLike() {
        View big = open("pd")[1];
        assertEquals(View.VISIBLE, visibility(big, R.id.pded1));
        assertEquals(View.VISIBLE, visibility(big, R.id.pded2));
        assertEquals(View.GONE, visibility(big, R.id.liked1));
        assertEquals(View.GONE, visibility(big, R.id.liked2));

        // A null showActionMode falls back to the like rows.
        big = open(null)[1];
        assertEquals(View.VISIBLE, visibility(big, R.id.liked1));
        assertEquals(View.GONE, visibility(big, R.id.pded1));
    }

    @Test
    public void setPlayAndSetPauseSwapThePlayAndPauseButtons() {
        open("like");
        // setPlay shows the pause button and hides the play button, in both layouts.
        module.setPlay(Page.args(), null);
        for (View view : views()) {
            assertEquals(View.GONE, visibility(view, R.id.playClick));
            assertEquals(View.VISIBLE, visibility(view, R.id.pauseClick));
        }
        module.setPause(Page.args(), null);
        for (View view : views()) {
            assertEquals(View.VISIBLE, visibility(view, R.id.playClick));
            assertEquals(View.GONE, visibility(view, R.id.pauseClick));
        }
    }

    @Test
    public void settersWriteTheTextsInBothViews() {
        open("like");
        module.setName(Page.args("name", "海阔天空"), null);
        module.setCurrentTime(Page.args("time", "01:05"), null);
        module.setAllTime(Page.args("time", "03:25"), null);
        for (View view : views()) {
            assertEquals("海阔天空", text(view, R.id.musicName));
            assertEquals("01:05", text(view, R.id.currentTime));
            assertEquals("03:25", text(view, R.id.allTime));
        }
    }

    @Test
    public void setCoverShowsTheDownloadedImageRoundedTo150() throws Exception {
        open("like");
        // This server sends a fixed Content-Length, unlike the side player's chunked cover test.
        HttpServer server = Page.serve(Page.png());
        try {
            // The cover URL goes under the key file, and runAndJoin waits for the download thread
            // to finish.
            Page.runAndJoin(() -> module.setCover(Page.args("file", Page.url(server, "/cover.png")), null));
        } finally {
            server.stop(0);
        }
        for (View view : views()) {
            Bitmap cover = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.coverImg)).getDrawable()).getBitmap();
            // Both layouts get a 150 by 150 bitmap.
            assertEquals(150, cover.getWidth());
            assertEquals(150, cover.getHeight());
        }
    }

    @Test
    public void hideLikeIcoHidesBothAndSetLikeStatusShowsTheOneForTheStatus() {
        open("like");
        // A true status shows the not-like button and hides the like button.
        module.setLikeStatus(Page.args("status", true), null);
        View big = views()[1];
        assertEquals(View.GONE, visibility(big, R.id.likeClick));
        assertEquals(View.VISIBLE, visibility(big, R.id.notLikeClick));
        module.setLikeStatus(Page.args("status", false), null);
        big = views()[1];
        assertEquals(View.VISIBLE, visibility(big, R.id.likeClick));
        assertEquals(View.GONE, visibility(big, R.id.notLikeClick));
        // hideLikeIco hides both buttons, whichever status was set before.
        module.hideLikeIco(Page.args(), null);
        big = views()[1];
        assertEquals(View.GONE, visibility(big, R.id.likeClick));
        assertEquals(View.GONE, visibility(big, R.id.notLikeClick));
    }

    @Test
    public void closeRemovesTheNotification() {
        open("like");
        module.close(Page.args(), null);
        assertNull(page.notification());
    }

    @Test
    public void startUpBroadcastsFireNothingAndTapsReachJs() {
        View[] views = open("like");
        // Only open's own success is recorded, so setting the notification up fires no tap answer.
        assertEquals(1, answers.list.size());
        int[] buttons = {R.id.lastClick, R.id.nextClick, R.id.closeClick, R.id.playClick, R.id.pauseClick};
        // Tapping these collapsed-view buttons in order answers modeId 100 + i: i = 0 gives 100
        // for lastClick and i = 4 gives 104 for pauseClick. Each answer lands only after the
        // looper idles.
        for (int i = 0; i < buttons.length; i++) {
            views[0].findViewById(buttons[i]).performClick();
            Page.idle();
            assertEquals(100 + i, answers.last().getIntValue("modeId"));
        }
        // The like buttons start GONE, so a status is set first, and the expanded view is inflated
        // again from the updated notification.
        module.setLikeStatus(Page.args("status", false), null);
        page.show(page.notification().bigContentView).findViewById(R.id.likeClick).performClick();
        Page.idle();
        assertEquals(106, answers.last().getIntValue("modeId"));
        module.setLikeStatus(Page.args("status", true), null);
        page.show(page.notification().bigContentView).findViewById(R.id.notLikeClick).performClick();
        Page.idle();
        assertEquals(107, answers.last().getIntValue("modeId"));

        // Tapping the expanded view's root answers 105 and starts the launcher activity.
        views[1].performClick();
        Page.idle();
        assertEquals(105, answers.last().getIntValue("modeId"));
        // The start goes through the application context, which is why it is read from the
        // application's shadow and why it needs FLAG_ACTIVITY_NEW_TASK.
        Intent started = shadowOf(page.activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.CATEGORY_LAUNCHER, started.getCategories().iterator().next());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void onActivityDestroyCancelsTheNotificationAndDropsTheCallback() {
        open("like");
        // onActivityDestroy removes the posted notification as well as clearing the static
        // callback.
        module.onActivityDestroy();
        assertNull(page.notification());
        assertNull(ModuleNotifycation.jsCallback);
    }

    @Test
    public void getRoundBitmapByShaderScalesToTheAskedSize() {
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // A 300 by 200 source comes back at the asked 150 by 150, so the output takes the target
        // size, not the source's.
        Bitmap round = ModuleNotifycation.getRoundBitmapByShader(source, 150, 150, 15, 2);
        assertEquals(150, round.getWidth());
        assertEquals(150, round.getHeight());
        // A null source gives null instead of throwing.
        assertNull(ModuleNotifycation.getRoundBitmapByShader(null, 150, 150, 15, 0));
    }
}
