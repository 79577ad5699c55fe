/*
 * Bridges the Flutter method channel "jpush" to UpsPushManager in both directions. Dart calls
 * arrive in onMethodCall, which copies vendor push keys from manifest meta-data into AppKeyConfig
 * before calling initPush, and forwards alias and tag changes. Native events go back through the
 * static instance: tokens, messages and notification opens are posted to the UI thread and invoked
 * on the channel. Notification opens are delivered only after Dart sends setComplete, which sets
 * dartIsReady and flushes openNotificationCache. Each delivered extra is then removed from the
 * cache.
 */
package com.taldeza.flutter_push;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.taldeza.flutter_push.ups.AppKeyConfig;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterPushPlugin implements MethodChannel.MethodCallHandler {
    private final MethodChannel channel;
    private Activity context;
    /**
     * Set by the most recent constructor; the callbacks use instance.channel rather than
     * this.channel, so events go to the latest registered channel.
     */
    public static FlutterPushPlugin instance;
    /**
     * Filled lazily by getMetaData, so one setup call queries PackageManager once for all nine
     * keys.
     */
    private ApplicationInfo appInfo = null;

    /**
     * Extras for notification opens waiting for delivery. It is static, so entries outlive a
     * plugin instance, and they leave only when the UI-thread callback delivers them.
     */
    static List<String> openNotificationCache = new ArrayList<>();
    /**
     * Gate checked by transmitNotificationOpen; it stays false until Dart sends setComplete.
     */
    public boolean dartIsReady = false;

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "jpush");

        // registrar.activity() supplies the Activity used for runOnUiThread and package lookups.
        channel.setMethodCallHandler(new FlutterPushPlugin(registrar.activity(), channel));
    }

    public FlutterPushPlugin(Activity context, MethodChannel channel) {
        this.context = context;
        this.channel = channel;
        instance = this;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("setup")) { // 初始化
            // Each missing key becomes "" rather than null, and all keys are assigned before
            // initPush is called.
            AppKeyConfig.HUAWEI_APP_ID = getMetaData("com.huawei.hms.client.appid");
            AppKeyConfig.OPPO_APP_SECRET = getMetaData("com.oppo.push.app_id");
            AppKeyConfig.OPPO_APP_KEY = getMetaData("com.oppo.push.api_key");
            AppKeyConfig.XIAOMI_APP_ID =  getMetaData("com.xiaomi.push.app_id");
            AppKeyConfig.XIAOMI_APP_KEY =  getMetaData("com.xiaomi.push.api_key");
            AppKeyConfig.MZ_APP_ID = getMetaData("com.meizu.push.app_id");
            AppKeyConfig.MZ_APP_KEY = getMetaData("com.meizu.push.api_key");
            AppKeyConfig.VIVO_APP_ID = getMetaData("com.vivo.push.app_id");
            AppKeyConfig.VIVO_APP_KEY = getMetaData("com.vivo.push.api_key");
            UpsPushManager.getInstance(context.getApplicationContext()).initPush();
            result.success("initSuccess ");
        } else if (call.method.equals("setAlias")) { //设置别名
            try {
                // A null argument throws here, and the catch reports it through success, so Dart
                // never receives result.error.
                String alias = call.arguments.toString();
                UpsPushManager.getInstance(context.getApplicationContext()).setAlias(true, alias);
                result.success(jsonOf("alias", alias));
            } catch (Exception e) {
                // Failures still use success, for example a message "x" gives {"errorCode":"x"}; a
                // null message becomes "null" through the string concatenation.
                result.success(jsonOf("errorCode", "" + e.getMessage()));
            }
        } else if (call.method.equals("deleteAlias")) { //删除别名
            try {
                String alias = call.arguments.toString();
                // Passing false removes the alias instead of setting it.
                UpsPushManager.getInstance(context.getApplicationContext()).setAlias(false, alias);
                result.success(jsonOf("alias", alias));
            } catch (Exception e) {
                result.success(jsonOf("errorCode", "" + e.getMessage()));
            }
        } else if (call.method.equals("setTags")) {//设置tag
            try {
                // Unchecked conversion of the arguments; a non-list argument fails with
                // ClassCastException, which the catch reports as errorCode.
                List tags = call.arguments();
                UpsPushManager.getInstance(context.getApplicationContext()).setTags(true, tags);
                result.success(jsonOf("tags", tags.toString()));
            } catch (Exception e) {
                result.success(jsonOf("errorCode", "" + e.getMessage()));
            }
        } else if (call.method.equals("deleteTags")) {//删除tag
            try {
                List tags = call.arguments();
                UpsPushManager.getInstance(context.getApplicationContext()).setTags(false, tags);
                result.success(jsonOf("tags", tags.toString()));
            } catch (Exception e) {
                result.success(jsonOf("errorCode", "" + e.getMessage()));
            }
        } else if (call.method.equals("getCurrentRom")) {
            result.success(jsonOf("rom", "" + UpsPushManager.getInstance(context).getmCurrentRom()));
        }else if(call.method.equals("scheduleCache")){
            scheduleCache();
            result.success("scheduleCache");
        }else if(call.method.equals("setComplete")){
            // The flag is set before the flush, so the dartIsReady check passes for every cached
            // entry.
            instance.dartIsReady = true;
            scheduleCache();
            result.success("setComplete");
        } else {
            result.notImplemented();
        }
    }

    /**
     * 构造只含一个字符串字段的JSON对象
     */
    private static JSONObject jsonOf(String key, String value) {
        JSONObject json = new JSONObject();
        json.put(key, value);
        return json;
    }

    public void scheduleCache() {
        // 遍历副本，回调中会从缓存移除
        for (String extra : new ArrayList<>(openNotificationCache)) {
            transmitNotificationOpen(extra);
        }
    }

    /**
     * Returns the manifest meta-data value for name, or "" when the lookup fails, there is no
     * meta-data, or the key is absent.
     */
    private String getMetaData(String name) {
        try {
            if (appInfo == null) {
                appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            }
        } catch (Exception e) {
            // A failed lookup leaves appInfo null, so the next call tries again.
            e.printStackTrace();
        }
        if (appInfo == null || appInfo.metaData == null) {
            return "";
        }
        // Non-string values are converted with toString, so integer meta-data 12345 is returned as
        // "12345".
        return appInfo.metaData.get(name) != null ? appInfo.metaData.get(name).toString() : "";
    }

    /**
     * 传递点击通知事件
     */
    void transmitNotificationOpen(final String extras) {
        // When Dart is not ready the event is dropped here; it is replayed later only if the extra
        // is in openNotificationCache.
        if (instance != null && dartIsReady) {
            Log.e("FlutterPushPlugin", "准备去回调onOpenNotification事件");
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("FlutterPushPlugin", "去回调onOpenNotification事件成功");
                    Map<String, Object> args = new HashMap<>();
                    args.put("extra", extras);
                    instance.channel.invokeMethod("onOpenNotification", args);

                    // Removal happens after invokeMethod, so an extra stays cached until it has
                    // been sent. When called off the UI thread, the entry remains until this
                    // runnable runs.
                    if (openNotificationCache.contains(extras)) {
                        openNotificationCache.remove(extras);
                    }
                }
            });
        }
    }

    /**
     * 回调推送token
     */
    public void callBackPushToken(final String type, final String token) {
        // Null or empty tokens are ignored; the type string becomes the only key of the argument
        // map.
        if (instance != null && !TextUtils.isEmpty(token)) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> args = new HashMap<>();
                    args.put(type, token);
                    instance.channel.invokeMethod("resultPushToken", args);
                }
            });
        }
    }

    public void callBackMessageReceived(final String message) {
        try {
            // Without an instance the message is dropped, and unlike notification opens it is not
            // cached.
            if(instance == null){
                return;
            }
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> args = new HashMap<>();
                    args.put("extra", message);
                    instance.channel.invokeMethod("onReceiveMessage", args);
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
