package main.com.gzqy.bybzy.mi;

import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import com.xiaomi.ad.mediation.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts MainActivity as Android does, with the ad layer's static state as it is at class load,
 * and calls the static methods by name as the game's engine does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    private static final Class<?>[] STATEFUL = {ADBase.class, MyApplication.class, SplashActivity.class,
            AdActivity.class, BannerActivity.class, NativeActivity.class, NativeTemplateActivity.class,
            FullScreenInterstitialActivity.class, StandIn.class};
    private static Map<Field, Object> initialState;

    protected ActivityController<MainActivity> app;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        if (initialState == null) {
            initialState = new LinkedHashMap<>();
            for (Class<?> type : STATEFUL) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        initialState.put(field, field.get(null));
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> entry : initialState.entrySet()) {
            Object initial = entry.getValue() instanceof MutableLiveData ? new MutableLiveData<>() : entry.getValue();
            entry.getKey().set(null, initial);
        }
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
    }

    /** Destroys the activity and launches a new one in the same process, as Android recreates it. */
    protected void relaunchApp() {
        app.pause().stop().destroy();
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        idle(0);
    }

    @After
    public void closeApp() {
        if (!activity.isDestroyed()) {
            app.pause().stop().destroy();
        }
    }

    /** Runs what is due on the main thread, and what falls due within millis more. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Calls a static method by name, private ones included, as the game's engine does. */
    protected static void call(Class<?> type, String name, Object... args) throws Exception {
        for (Method method : type.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                method.invoke(null, args);
                idle(0);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** The arguments of each window.<name>.onResult(...) call that JsBridge made, in order. */
    protected static List<String> results(String name) {
        String prefix = "调用js = window." + name + ".onResult(";
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JsBridge")) {
            if (item.msg.startsWith(prefix)) {
                calls.add(item.msg.substring(prefix.length(), item.msg.length() - 1));
            }
        }
        return calls;
    }

    protected static int logged(String tag, String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                count++;
            }
        }
        return count;
    }
}
