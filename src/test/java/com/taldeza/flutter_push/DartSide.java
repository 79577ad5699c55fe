/*
 * Plugins register their channel handlers into this object because it is both their messenger and
 * their registrar. call() therefore reaches a handler directly, and every send() from a plugin
 * lands in received. The constructor first resets the push plugin's statics and registers the
 * launcher, then builds the host Activity, and only then registers the plugins, so activity()
 * already returns a started Activity when they ask for it. call() and settle() wait for background
 * threads and the main looper, so the answers and sends a test reads already include all posted
 * work.
 */
package com.taldeza.flutter_push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.taldeza.flutter_share.FlutterSharePlugin;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part, for the tests and the example: the app's launcher Activity, a Registrar for it
 * through which both plugins register as Flutter's registrant does, and the Dart side of their
 * channels.
 */
public class DartSide implements BinaryMessenger, PluginRegistry.Registrar {
    /**
     * An empty Activity that the constructor registers as the app's MAIN/LAUNCHER entry, so
     * launching the app from a push click starts it, as ReceiversTest checks.
     */
    public static class HostActivity extends Activity {
    }

    public final Application app = RuntimeEnvironment.getApplication();
    public final Activity activity;
    /** The calls that the plugins made to Dart, as "channel method arguments". */
    public final List<String> received = new ArrayList<>();
    /**
     * Keyed by channel name, and a second registration on the same channel replaces the first.
     */
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public DartSide() throws Exception {
        // Statics survive from one test to the next in the same JVM. Clearing the manager instance
        // and the cached opens keeps an earlier test's manager or pending opens from leaking in.
        UpsPushManager.instance = null;
        FlutterPushPlugin.openNotificationCache.clear();
        ComponentName launcher = new ComponentName(app, HostActivity.class);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // The launcher is added before any plugin registers, so it already resolves when they
        // first look for it.
        packageManager.addActivityIfNotPresent(launcher);
        packageManager.addIntentFilterForActivity(launcher, filter);
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FlutterPushPlugin.registerWith(this);
        FlutterSharePlugin.registerWith(this);
    }

    /**
     * A Dart call. Answers the plugin's success value, "error CODE MESSAGE", "notImplemented", or
     * "no answer" while the plugin has not answered.
     */
    public Object call(String channel, String method, Object arguments) throws InterruptedException {
        // A one-element array, because the anonymous Result can only capture an effectively final
        // local. If the handler answers more than once, the last answer wins.
        final Object[] answer = {"no answer"};
        // A channel that no plugin registered gives a null handler here, so the call throws
        // NullPointerException.
        handlers.get(channel).onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answer[0] = "error " + errorCode + " " + errorMessage;
            }

            @Override
            public void notImplemented() {
                answer[0] = "notImplemented";
            }
        });
        // Settling before reading the answer counts any result that the plugin delivered from a
        // background thread or through the main looper.
        settle();
        return answer[0];
    }

    /** Lets the push manager's token threads, then the main-thread work that the plugins posted, finish. */
    public static void settle() throws InterruptedException {
        // Only threads whose class was declared under com.taldeza are joined. A plain
        // java.lang.Thread running a Runnable is not waited for, and join has no timeout, so a
        // thread that never ends blocks the caller.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith("com.taldeza.")) {
                thread.join();
            }
        }
        // The threads are joined first because their work posts tasks to the main looper. idle
        // then runs the queued tasks, including those posted by them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call) {
        // Tests compare this string whole, for example "jpush onOpenNotification {extra=e1}", so
        // it depends on MethodCall's string form.
        received.add(channel + " " + call);
    }

    @Override
    public Activity activity() {
        return activity;
    }

    @Override
    public BinaryMessenger messenger() {
        return this;
    }
}
