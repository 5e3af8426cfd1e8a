/*
 * Exercises the seven numbered tracks of ModuleMusicPlayer on a Robolectric page against a local
 * HTTP server that serves a fixed song. Track methods are reached by reflection as a name plus the
 * track number, and each track's player is read from its mp field, so renaming either breaks these
 * tests. Opening a url plays it and downloads it into the cache in the background. The tests check
 * what reaches the cache, how a later open uses it, the position polling, and the failed answers
 * given when no player exists.
 */
package com.app.sxplugin.toast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ModuleMusicPlayerTest {
    private final Page page = new Page();
    private final ModuleMusicPlayer module = page.module(new ModuleMusicPlayer());
    private final Page.Answers answers = new Page.Answers();
    /**
     * Filled with 7 in setUp rather than left zero, so a cache file of the right length but
     * unwritten bytes fails the byte comparison.
     */
    private final byte[] song = new byte[5000];
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        Arrays.fill(song, (byte) 7);
        server = Page.serve(song);
        // Goes with the answers checked below: duration 3 and completion after pass(3000) of
        // looper time.
        Page.media(3000);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Calls a track's JS method by name, as the host does. */
    private void call(String method, int track, JSONObject args, UniJSCallback callback) throws Exception {
        // e.g. call("seekTo", 3, args, reply) invokes seekTo3(JSONObject, UniJSCallback) on the
        // module.
        module.getClass().getMethod(method + track, JSONObject.class, UniJSCallback.class).invoke(module, args, callback);
    }

    private MediaPlayer player(int track) throws Exception {
        // e.g. player(4) reads the field mp4.
        return (MediaPlayer) module.getClass().getDeclaredField("mp" + track).get(module);
    }

    private File cache(String url) {
        // Cache files sit under sleepApp in the cache directory, named by the url's MD5 hex digest
        // plus .mp3.
        return new File(page.activity.getCacheDir(), "sleepApp/" + module.getMD5(url) + ".mp3");
    }

    private static void pass(long millis) {
        // Advances only the main looper's clock; e.g. pass(1500) covers three 500 ms polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String open(int track) throws Exception {
        return open(track, answers);
    }

    private String open(int track, Page.Answers to) throws Exception {
        // Each track gets its own path, so each track has a different url and cache file.
        String url = Page.url(server, "/song" + track + ".mp3");
        call("openPlayer", track, Page.args("url", url), to);
        Page.idle();
        return url;
    }

    @Test
    public void everyTrackPlaysItsUrlAndCachesTheFile() throws Exception {
        for (int track = 1; track <= 7; track++) {
            // A fresh Answers per track means lastCode sees only that track's answers.
            Page.Answers trackAnswers = new Page.Answers();
            String url = open(track, trackAnswers);
            assertEquals(State.STARTED, shadowOf(player(track)).getState());
            assertEquals(DataSource.toDataSource(url), shadowOf(player(track)).getDataSource());
            assertEquals("success", trackAnswers.lastCode());
            assertEquals(3, trackAnswers.last().getIntValue("duration"));
            File cached = cache(url);
            // The download runs beside playback, so the test waits until the file reaches 5000
            // bytes before reading it.
            Page.await(() -> cached.length() == song.length);
            assertArrayEquals(song, Files.readAllBytes(cached.toPath()));
            pass(3000);
            // After 3000 ms of looper time, the song's reported length, the last answer is
            // completion.
            assertEquals("completion", trackAnswers.lastCode());
        }
    }

    @Test
    public void aSecondOpenOfTheSameUrlPlaysTheCache() throws Exception {
        String url = open(1);
        File cached = cache(url);
        Page.await(() -> cached.length() == song.length);
        open(1);
        // With the whole song cached, the second open plays the file path instead of the url.
        assertEquals(DataSource.toDataSource(cached.getPath()), shadowOf(player(1)).getDataSource());
        assertEquals("success", answers.lastCode());
    }

    @Test
    public void onlyAWholeSongIsCachedNotAnErrorPageACutBodyOrOneStillComing() throws Exception {
        CountDownLatch rest = new CountDownLatch(1);
        // Each response declares 5000 bytes and sends the first 100 at once: /missing.mp3 does so
        // with status 404, /cut.mp3 closes after those 100, and /slow.mp3 holds the rest until
        // rest is counted down.
        HttpServer odd = Page.serve(exchange -> {
            String path = exchange.getRequestURI().getPath();
            exchange.sendResponseHeaders(path.equals("/missing.mp3") ? 404 : 200, song.length);
            exchange.getResponseBody().write(song, 0, 100);
            exchange.getResponseBody().flush();
            if (path.equals("/slow.mp3")) {
                try {
                    rest.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (!path.equals("/cut.mp3")) {
                exchange.getResponseBody().write(song, 100, song.length - 100);
            }
            exchange.close();
        });
        try {
            String missing = Page.url(odd, "/missing.mp3");
            String cut = Page.url(odd, "/cut.mp3");
            String slow = Page.url(odd, "/slow.mp3");
            call("openPlayer", 1, Page.args("url", missing), answers);
            call("openPlayer", 2, Page.args("url", cut), answers);
            call("openPlayer", 3, Page.args("url", slow), answers);
            // The wait ends when one download thread remains, which the held slow response keeps
            // open.
            Page.await(() -> module.downloadThreadCount.get() == 1);
            assertFalse(cache(missing).exists());
            assertFalse(cache(cut).exists());
            assertFalse(cache(slow).exists());
            // Reopening while the download is unfinished still plays the url, not the partial
            // data.
            call("openPlayer", 3, Page.args("url", slow), answers);
            assertEquals(DataSource.toDataSource(slow), shadowOf(player(3)).getDataSource());
            rest.countDown();
            Page.await(() -> module.downloadThreadCount.get() == 0);
            assertArrayEquals(song, Files.readAllBytes(cache(slow).toPath()));
            // The directory holds just this one file, so the missing and cut downloads left
            // nothing behind.
            assertEquals(1, cache(slow).getParentFile().list().length);
        } finally {
            odd.stop(0);
        }
    }

    @Test
    public void aPlayingTrackReportsItsPositionEvery500Ms() throws Exception {
        open(2);
        // Polls at 500, 1000 and 1500 ms give three answers, the last showing position 1, the 1.5
        // s in whole seconds.
        pass(1500);
        assertEquals("getPositionSuccess", answers.lastCode());
        assertEquals(1, answers.last().getIntValue("position"));
        long polls = answers.list.stream().filter(a -> "getPositionSuccess".equals(a.getString("code"))).count();
        assertEquals(3, polls);
    }

    @Test
    public void positionVolumeAndSeekAnswerSuccess() throws Exception {
        open(3);
        Page.Answers reply = new Page.Answers();
        // duration is in seconds: seeking to 2 reads back as position 2.
        call("seekTo", 3, Page.args("duration", 2), reply);
        assertEquals("success", reply.lastCode());
        Page.idle();
        call("getCurrentPosition", 3, Page.args(), reply);
        assertEquals("success", reply.lastCode());
        assertEquals(2, reply.last().getIntValue("position"));
        // Volumes use a 0 to 10 scale, so 5 and 10 become 0.5 and 1.0.
        call("setVolume", 3, Page.args("leftVolume", 5, "rightVolume", 10), reply);
        assertEquals("success", reply.lastCode());
        assertEquals(0.5f, shadowOf(player(3)).getLeftVolume(), 0f);
        assertEquals(1f, shadowOf(player(3)).getRightVolume(), 0f);
    }

    @Test
    public void pauseStartAndStopTheTrack() throws Exception {
        open(4);
        MediaPlayer player = player(4);
        Page.Answers reply = new Page.Answers();
        call("setPause", 4, Page.args(), reply);
        assertEquals(State.PAUSED, shadowOf(player).getState());
        call("setStart", 4, Page.args(), reply);
        assertEquals(State.STARTED, shadowOf(player).getState());
        call("setStop", 4, Page.args(), reply);
        assertEquals("success", reply.lastCode());
        assertEquals(State.END, shadowOf(player).getState());
        // setStop also clears mp4, which the failed answers in the next test rely on.
        assertNull(player(4));
    }

    @Test
    public void trackCallsAnswerFailedWithNoPlayerAndAfterStop() throws Exception {
        // Each of these six methods must answer failed both before the track's first open and
        // after its stop.
        String[] methods = {"getCurrentPosition", "seekTo", "setPause", "setStart", "setStop", "setVolume"};
        JSONObject args = Page.args("duration", 1, "leftVolume", 5, "rightVolume", 5);
        for (String method : methods) {
            Page.Answers reply = new Page.Answers();
            call(method, 5, args, reply);
            // The method name is the assertion message, so a failure names the method.
            assertEquals(method, "failed", reply.lastCode());
        }
        open(5);
        call("setStop", 5, Page.args(), answers);
        for (String method : methods) {
            Page.Answers reply = new Page.Answers();
            call(method, 5, args, reply);
            assertEquals(method, "failed", reply.lastCode());
        }
    }

    @Test
    public void onActivityDestroyReleasesEveryPlayerAndEndsThePolls() throws Exception {
        open(6);
        open(7);
        MediaPlayer six = player(6);
        module.onActivityDestroy();
        assertNull(player(6));
        assertNull(player(7));
        assertEquals(State.END, shadowOf(six).getState());
        int answered = answers.list.size();
        // If the polls went on, 2000 ms would add four position answers per playing track, eight
        // in all; the count must stay the same.
        pass(2000);
        assertEquals(answered, answers.list.size());
    }

    @Test
    public void getMD5GivesTheLowercaseHexDigest() {
        // The expected value is the lowercase 32-character hex MD5 digest of abc.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", module.getMD5("abc"));
    }
}
