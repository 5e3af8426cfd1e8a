/*
 * Checks the video scan module against empty files created in Robolectric's external storage.
 * checkDir scans on a plain thread that runAndJoin waits for, and the videos it finds land in the
 * static allVideoList. startPlayVideo later reads that list. The tests compare the names and paths
 * found, the answer codes and the view intent the activity starts.
 */
package com.app.sxplugin.toast;

import static com.app.sxplugin.toast.Page.runAndJoin;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ModuleYyyVideoTest {
    private final Page page = new Page();
    private final ModuleYyyVideo module = page.module(new ModuleYyyVideo());

    private static File file(String path) throws IOException {
        // Creates an empty file, making any missing parent folders first; only its name and place
        // matter to the scan.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void checkDirFindsVideosInEveryFolderButNotOtherFilesOrFoldersAndAnswersThem() throws Exception {
        File a = file("Movies/a.mp4");
        // b.MKV shows the extension check ignores case, and c.tar.3gp shows that only the last
        // extension counts.
        File b = file("Movies/deep/b.MKV");
        File c = file("c.tar.3gp");
        // app.data shows a folder with a dot is still searched, and clip.mp4 shows a folder with a
        // video name is not itself taken as a video.
        File e = file("app.data/e.mp4");
        file("notes.txt");
        file("README");
        file("clip.mp4/notes.txt");
        Page.Answers answers = new Page.Answers();
        runAndJoin(() -> module.checkDir(Page.args(), answers));
        Map<String, String> found = new HashMap<>();
        for (VideoInfo video : ModuleYyyVideo.allVideoList) {
            found.put(video.getName(), video.getPath());
        }
        assertEquals(Map.of("a.mp4", a.getAbsolutePath(), "b.MKV", b.getAbsolutePath(), "c.tar.3gp", c.getAbsolutePath(), "e.mp4", e.getAbsolutePath()), found);
        assertEquals("success", answers.lastCode());
        // The answer carries the same list that was stored in allVideoList.
        assertEquals(ModuleYyyVideo.allVideoList, answers.last().get("videos"));
    }

    @Test
    public void startPlayVideoOpensAFoundVideoInTheViewer() throws Exception {
        File video = file("Movies/a.mp4");
        runAndJoin(() -> module.checkDir(Page.args(), null));
        Page.Answers answers = new Page.Answers();
        // startPlayVideo runs on the calling thread, so its intent and answer exist at once.
        module.startPlayVideo(Page.args(), answers);

        Intent started = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The video is handed over as a file Uri with the generic video type.
        assertEquals(Uri.fromFile(video), started.getData());
        assertEquals("video/*", started.getType());
        assertEquals("success", answers.lastCode());
        assertEquals(video.getAbsolutePath(), answers.last().getString("path"));
        assertEquals("a.mp4", answers.last().getString("name"));
    }

    @Test
    public void startPlayVideoAnswersFailedWhenNoVideoWasFound() throws Exception {
        file("notes.txt");
        runAndJoin(() -> module.checkDir(Page.args(), null));
        Page.Answers answers = new Page.Answers();
        module.startPlayVideo(Page.args(), answers);
        assertEquals("failed", answers.lastCode());
        // With no video found, nothing is started.
        assertEquals(null, shadowOf(page.activity).getNextStartedActivity());
    }
}
