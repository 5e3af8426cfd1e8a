/*
 * Drives the floating side music player module in a Robolectric activity, opening the window with
 * showRightPlayer and then calling the module's JS methods, or dispatching clicks and touches on
 * its views. Each result is read from the codes that the Answers callback received. Queued
 * main-looper work runs explicitly through Page.idle. Calls that download on plain threads go
 * through Page.runAndJoin, so their answers exist before the asserts. The window's layout params
 * are read directly to check where a drag leaves it.
 */
package com.app.sxplugin.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleMusicRightWindowTest {
    /**
     * Each test gets a fresh activity and page instance, and page.module hands that instance to
     * the module before any call.
     */
    private final Page page = new Page();
    private final ModuleMusicRightWindow module = page.module(new ModuleMusicRightWindow());
    /**
     * Keeps every JSON answer in order; lastCode reads the code field of the newest one, or gives
     * null if none came.
     */
    private final Page.Answers answers = new Page.Answers();

    private void show(boolean showStatus) {
        module.showRightPlayer(Page.args("showStatus", showStatus), answers);
        // The window's attach and visibility are only observable after the main looper has run
        // what showRightPlayer queued.
        Page.idle();
    }

    /** A touch at rawY on the screen that lands on goPlayerLayout, as the window follows the finger. */
    private void touch(int action, float rawY) {
        // obtain puts both the raw and the local y at rawY.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, rawY, 0);
        // Shifting only the local location leaves getRawY at rawY while getY becomes 30, so the
        // window sees a finger at screen height rawY pressing at (10, 30) inside it.
        event.offsetLocation(0, 30 - rawY);
        module.floatWindow.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void showAndHideTheSidePlayer() {
        show(true);
        assertNotNull(module.floatWindow.getParent());
        assertEquals(View.VISIBLE, module.floatWindow.getVisibility());
        assertEquals("success", answers.lastCode());
        // hideRightPlayer answers success and sets the window GONE, and showing again makes the
        // same window visible.
        module.hideRightPlayer(Page.args(), answers);
        assertEquals(View.GONE, module.floatWindow.getVisibility());
        assertEquals("success", answers.lastCode());
        show(true);
        assertEquals(View.VISIBLE, module.floatWindow.getVisibility());
    }

    @Test
    public void aHiddenStartAttachesTheWindowWithItsContentGone() {
        // With showStatus false the window is still added to a parent; only its visibility is
        // GONE.
        show(false);
        assertNotNull(module.floatWindow.getParent());
        assertEquals(View.GONE, module.floatWindow.getVisibility());
    }

    @Test
    public void playAndPauseSwapTheStatusIcons() throws Exception {
        show(true);
        module.setRightPlayerToPlay(Page.args(), answers);
        assertEquals("playedSuccess", answers.lastCode());
        // Alpha, not visibility, is what switches between the played and the paused icon.
        assertEquals(1f, module.played.getAlpha(), 0f);
        assertEquals(0f, module.paused.getAlpha(), 0f);
        // statusImg's drawable appears asynchronously, so the looper is idled until it is set, for
        // up to about ten seconds, before pausing.
        Page.await(() -> module.statusImg.getDrawable() != null);
        module.setRightPlayerToPause(Page.args(), answers);
        assertEquals("pausedSuccess", answers.lastCode());
        assertEquals(0f, module.played.getAlpha(), 0f);
        assertEquals(1f, module.paused.getAlpha(), 0f);
    }

    @Test
    public void changeCoverShowsAChunkedDownloadRoundedAndAnswersFailedWhenItCannotLoad() throws Exception {
        show(true);
        byte[] png = Page.png();
        HttpServer server = Page.serve(exchange -> {
            // A response length of 0 makes the JDK server send the body chunked, with no
            // Content-Length for the module to rely on.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        try {
            // The download runs on a plain thread; runAndJoin waits for it and then idles the
            // looper, so the cover and the answer are in place.
            Page.runAndJoin(() -> module.setRightPlayerToChangeCover(Page.args("url", Page.url(server, "/cover.png")), answers));
        } finally {
            // Stopping the server also prepares the failure case: the second request to the same
            // URL finds nothing listening and answers failed.
            server.stop(0);
        }
        assertTrue(module.coverImg.getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals("success", answers.lastCode());

        Page.runAndJoin(() -> module.setRightPlayerToChangeCover(Page.args("url", Page.url(server, "/cover.png")), answers));
        assertEquals("failed", answers.lastCode());
    }

    @Test
    public void tapsTellJsToStopPlayPauseOrOpenThePlayer() {
        show(true);
        // While paused, a tap on the play/pause area asks JS to play.
        module.pauseOrPlayLayout.performClick();
        assertEquals("play", answers.lastCode());
        // A null callback is accepted here; the state moves to playing without adding an answer.
        module.setRightPlayerToPlay(Page.args(), null);
        module.pauseOrPlayLayout.performClick();
        assertEquals("pause", answers.lastCode());
        module.goPlayerLayout.performClick();
        assertEquals("openPlayer", answers.lastCode());
        // Stopping hides the window and puts the toggle back to paused, so the tap below asks to
        // play again.
        module.stopButton.performClick();
        assertEquals("stopMusic", answers.lastCode());
        assertEquals(View.GONE, module.floatWindow.getVisibility());
        module.pauseOrPlayLayout.performClick();
        assertEquals("play", answers.lastCode());
    }

    @Test
    public void draggingMovesItOnlyUpAndDownOnTheRightEdgeAndTapsNothing() {
        show(true);
        DisplayMetrics metrics = page.activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) module.floatWindow.getLayoutParams();
        // The window's x is pinned to the screen width less 75 dp, using the module's own dpToPx
        // so the rounding matches.
        int right = metrics.widthPixels - ModuleMusicRightWindow.dpToPx(page.activity, 75);
        touch(MotionEvent.ACTION_DOWN, 300);
        // Pressing at raw 300 and moving to 400 puts the window's y at 190, so the window follows
        // the finger at a fixed gap of 210 pixels.
        touch(MotionEvent.ACTION_MOVE, 400);
        assertEquals(right, params.x);
        assertEquals(190, params.y);
        // At that gap, 100 would give 100 - 210 = -110; the expected 50 shows the top is held at
        // 50 pixels.
        touch(MotionEvent.ACTION_MOVE, 100);
        assertEquals(50, params.y);
        // A far move is held at the screen height less 125 dp, and x stays pinned throughout.
        touch(MotionEvent.ACTION_MOVE, 100000);
        assertEquals(metrics.heightPixels - ModuleMusicRightWindow.dpToPx(page.activity, 125), params.y);
        assertEquals(right, params.x);
        // Releasing after a drag answers success instead of opening the player.
        touch(MotionEvent.ACTION_UP, 100000);
        Page.idle();
        assertEquals("success", answers.lastCode());
        touch(MotionEvent.ACTION_DOWN, 300);
        // A press and release only 2 pixels apart counts as a tap on goPlayerLayout and asks JS to
        // open the player.
        touch(MotionEvent.ACTION_UP, 302);
        Page.idle();
        assertEquals("openPlayer", answers.lastCode());
    }

    @Test
    public void onActivityDestroyDropsTheCallback() {
        show(true);
        module.onActivityDestroy();
        // Once the static callback is cleared, a tap adds no answer.
        assertNull(ModuleMusicRightWindow.jsCallback);
        int answered = answers.list.size();
        module.goPlayerLayout.performClick();
        assertEquals(answered, answers.list.size());
    }

    @Test
    public void dpToPxRoundsToTheNearestPixel() {
        float density = page.activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(75 * density), ModuleMusicRightWindow.dpToPx(page.activity, 75));
        // 10.4 pixels' worth of dp gives 10 and 10.6 gives 11, so the result rounds to the nearest
        // pixel instead of truncating.
        assertEquals(10, ModuleMusicRightWindow.dpToPx(page.activity, 10.4f / density));
        assertEquals(11, ModuleMusicRightWindow.dpToPx(page.activity, 10.6f / density));
    }
}
