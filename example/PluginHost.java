/*
 * Reads a JSON file of calls, applies its optional device settings, then builds a HostPageActivity
 * with a vertical layout and a UniSDKInstance that prints component events. Each step then runs in
 * file order. Modules and components are created by class name the first time a step names them
 * and kept in maps, so later steps reach the same object and its state. After every step the main
 * looper is idled and any new toast text is printed.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.sxplugin.toast.ProxyVideo;
import com.taobao.weex.annotation.JSMethod;

import io.dcloud.feature.uniapp.HostPageActivity;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The host example: does the uni-app host's part on Robolectric (the Android host here) and runs
 * the plug-in's JS calls from a JSON file, printing every answer. See README.md.
 *
 *     mvn -q test -Dtest=PluginHost -Dcalls=example/calls.json
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHost {
    /**
     * Package prefix joined to a step's module or component name, so "ModuleMsg" loads
     * com.app.sxplugin.toast.ModuleMsg.
     */
    private static final String PLUGIN = "com.app.sxplugin.toast.";

    /**
     * Insertion-ordered, so a destroy step calls onActivityDestroy on modules in the order they
     * were first used.
     */
    private final Map<String, UniModule> modules = new LinkedHashMap<>();
    /**
     * Keyed by the step's component name, one instance per name for the whole run.
     */
    private final Map<String, UniComponent<?>> components = new HashMap<>();
    private UniSDKInstance instance;
    /**
     * Parent of every component's host view; views stack vertically in creation order.
     */
    private LinearLayout content;

    @Test
    public void run() throws Exception {
        // The path comes from the calls system property, falling back to example/calls.json when
        // it is unset; the file is read whole as UTF-8.
        Path file = Paths.get(System.getProperty("calls", "example/calls.json"));
        JSONObject calls = JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        // ProxyVideo's onCreate runs on the application before the device settings are applied and
        // before the page exists.
        new ProxyVideo().onCreate(app);
        setDevice(app, calls);

        // setup() takes the activity through create, start and resume before any module sees it.
        HostPageActivity page = Robolectric.buildActivity(HostPageActivity.class).setup().get();
        content = new LinearLayout(page);
        content.setOrientation(LinearLayout.VERTICAL);
        page.setContentView(content);
        // This one instance is handed to every module and component created later, so all their
        // events come through this onEvent.
        instance = new UniSDKInstance(page) {
            @Override
            public void onEvent(UniComponent<?> component, String type, Map<String, Object> params) {
                System.out.println("event " + type + " " + JSON.toJSONString(params));
            }
        };

        // Last toast text printed; a toast prints only when its text differs, so two toasts in a
        // row with the same text print once.
        String toast = null;
        // Keys are tested in this order, so a step holding both module and component runs only as
        // a module call; a step matching none only idles and checks for a toast.
        for (Object item : calls.getJSONArray("steps")) {
            JSONObject step = (JSONObject) item;
            if (step.containsKey("module")) {
                callModule(step);
            } else if (step.containsKey("component")) {
                callComponent(step);
            } else if (step.containsKey("wait")) {
                pass(step.getLongValue("wait"));
            } else if (step.getBooleanValue("destroy")) {
                for (UniModule module : modules.values()) {
                    module.onActivityDestroy();
                }
            }
            // Runs what the step posted to the main thread before the latest toast is read.
            shadowOf(getMainLooper()).idle();
            String latest = ShadowToast.getTextOfLatestToast();
            if (latest != null && !latest.equals(toast)) {
                System.out.println("toast " + latest);
                toast = latest;
            }
        }
    }

    /** The device's state that the jobs read, set before the steps. */
    private static void setDevice(Application app, JSONObject calls) throws Exception {
        // Each setting is applied only when its key is present in the file.
        if (calls.containsKey("ringerMode")) {
            ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(calls.getIntValue("ringerMode"));
        }
        if (calls.containsKey("ignoringBatteryOptimizations")) {
            shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                    .setIgnoringBatteryOptimizations(app.getPackageName(), calls.getBooleanValue("ignoringBatteryOptimizations"));
        }
        if (calls.containsKey("media")) {
            // Every MediaPlayer source then reports this duration in milliseconds, with no
            // preparation delay.
            int duration = calls.getIntValue("media");
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(duration, 0));
        }
        if (calls.containsKey("storage")) {
            // The directory tree is copied into the emulated external storage, keeping relative
            // paths and overwriting files already there.
            Path from = Paths.get(calls.getString("storage"));
            Path to = Environment.getExternalStorageDirectory().toPath();
            List<Path> paths;
            // The walk is collected and closed before copying; it lists parents before their
            // children, so each directory exists before its files are copied.
            try (Stream<Path> walk = Files.walk(from)) {
                paths = walk.collect(Collectors.toList());
            }
            for (Path path : paths) {
                // e.g. from/music/a.mp3 lands at <external storage>/music/a.mp3; the root itself
                // relativizes to an empty path and maps to the storage directory.
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private void callModule(JSONObject step) throws Exception {
        String name = step.getString("module");
        UniModule module = modules.get(name);
        if (module == null) {
            module = (UniModule) Class.forName(PLUGIN + name).getDeclaredConstructor().newInstance();
            module.mUniSDKInstance = instance;
            modules.put(name, module);
        }
        // A label such as ModuleMsg.showMsg prefixes every printed answer and thrown error for
        // this call.
        String label = name + "." + step.getString("method");
        // Missing args become an empty object, so the method never receives null.
        JSONObject args = step.containsKey("args") ? step.getJSONObject("args") : new JSONObject();
        // Both answer paths print the same line, so each time the module answers, kept alive or
        // not, one line is printed.
        UniJSCallback callback = new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println(label + " -> " + JSON.toJSONString(data));
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        };
        // Invoked with exactly two arguments, the args object and this callback, so the module
        // method must take (JSONObject, UniJSCallback).
        call(label, module, find(module, step.getString("method"), UniJSMethod.class), args, callback);
    }

    private void callComponent(JSONObject step) throws Exception {
        String name = step.getString("component");
        UniComponent<?> component = components.get(name);
        if (component == null) {
            // Parent container and component data are passed as null; the class needs a public
            // constructor with these three parameter types.
            component = (UniComponent<?>) Class.forName(PLUGIN + name)
                    .getConstructor(UniSDKInstance.class, AbsVContainer.class, AbsComponentData.class)
                    .newInstance(instance, null, null);
            // The host view joins the page layout before any method runs on the component.
            content.addView(component.getHostView());
            components.put(name, component);
        }
        if (step.containsKey("method")) {
            // Component methods get no arguments, so only parameterless methods marked JSMethod
            // can be called; a step without method only creates the component.
            call(name + "." + step.getString("method"), component, find(component, step.getString("method"), JSMethod.class));
        }
    }

    /** The JS-callable method of that name, as the host finds it by its mark. */
    private static Method find(Object target, String name, Class<? extends Annotation> mark) throws NoSuchMethodException {
        // getMethods lists public methods, inherited ones included; among overloads, the first
        // match in that list wins.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(mark)) {
                return method;
            }
        }
        throw new NoSuchMethodException(target.getClass().getSimpleName() + "." + name);
    }

    private static void call(String label, Object target, Method method, Object... args) throws IllegalAccessException {
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Only exceptions thrown inside the called method are caught and printed, so the run
            // goes on; lookup and access errors still end it.
            System.out.println(label + " threw " + e.getCause());
        }
    }

    /** Lets that much time pass on the main looper and on background work alike. */
    private static void pass(long millis) throws InterruptedException {
        // Time advances in 50 ms slices, rounding up: a wait of 120 takes three slices, 150 ms,
        // and zero or a negative wait does nothing.
        for (long passed = 0; passed < millis; passed += 50) {
            // The real sleep gives background threads wall-clock time matching the looper time
            // that idleFor advances.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
