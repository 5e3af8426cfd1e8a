package com.app.sxplugin.toast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.HostPageActivity;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The host's part in the tests: a started launcher page, its instance, and the JS callback that
 * keeps every answer.
 */
class Page {
    final HostPageActivity activity = Robolectric.buildActivity(HostPageActivity.class).setup().get();
    /** Component events by name, as the page receives them. */
    final Map<String, Map<String, Object>> events = new HashMap<>();
    final UniSDKInstance instance = new UniSDKInstance(activity) {
        @Override
        public void onEvent(UniComponent<?> component, String type, Map<String, Object> params) {
            events.put(type, params);
        }
    };

    <M extends UniModule> M module(M module) {
        module.mUniSDKInstance = instance;
        return module;
    }

    /** The notification posted under the modules' id, or null. */
    Notification notification() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1989);
    }

    /** The views as the notification shade shows them. */
    View show(RemoteViews views) {
        return views.apply(activity, new FrameLayout(activity));
    }

    /** A server on 127.0.0.1 that answers every path with this body. */
    static HttpServer serve(byte[] body) throws IOException {
        return serve(exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** A server on 127.0.0.1 that answers every path with this handler, each request on its own thread. */
    static HttpServer serve(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** A small PNG: the side player's black background. */
    static byte[] png() throws IOException {
        return Files.readAllBytes(Paths.get("src/main/res/drawable/blackbg.png"));
    }

    static JSONObject args(Object... pairs) {
        JSONObject args = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            args.put((String) pairs[i], pairs[i + 1]);
        }
        return args;
    }

    /** The device's media player reports this duration for whatever it plays. */
    static void media(int durationMs) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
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
