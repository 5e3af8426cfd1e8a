package com.app.sxplugin.toast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.HostPageActivity;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The host's part in the tests: a started launcher page, its instance, and the JS callback that
 * keeps every answer.
 */
class Page {
    final HostPageActivity activity = Robolectric.buildActivity(HostPageActivity.class).setup().get();
    final UniSDKInstance instance = new UniSDKInstance(activity);

    <M extends UniModule> M module(M module) {
        module.mUniSDKInstance = instance;
        return module;
    }

    static JSONObject args(Object... pairs) {
        JSONObject args = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            args.put((String) pairs[i], pairs[i + 1]);
        }
        return args;
    }

    /** Runs what the main looper holds now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for up to ten seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the action, then waits for the plain threads it started to end. */
    static void runAndJoin(Runnable action) throws InterruptedException {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        action.run();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10000);
            }
        }
        idle();
    }

    static class Answers implements UniJSCallback {
        final List<JSONObject> list = new CopyOnWriteArrayList<>();

        @Override
        public void invoke(Object data) {
            list.add((JSONObject) data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            list.add((JSONObject) data);
        }

        JSONObject last() {
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }

        String lastCode() {
            return list.isEmpty() ? null : last().getString("code");
        }
    }
}
