/*
 * Picks one push channel for the device when the object is built, then sends registration, alias
 * and tag calls to that vendor's SDK. It falls back to JPush when that vendor's keys in
 * AppKeyConfig are empty, or when the device matches none of the vendor checks. The constructor
 * stores the Context and runs setCurrentRom once, so mCurrentRom stays fixed for the life of the
 * singleton. initPush, setAlias and setTags each switch on that value. Tokens reach Flutter
 * through FlutterPushPlugin.instance.callBackPushToken, either straight after registration or
 * later from the OPPO callback or the Huawei token thread.
 */
package com.taldeza.flutter_push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.helper.Logger;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.heytap.mcssdk.callback.PushCallback;
import com.heytap.mcssdk.mode.SubscribeResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.taldeza.flutter_push.ups.AppKeyConfig;
import com.taldeza.flutter_push.ups.RomUtil;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Lazily created singleton that holds the chosen channel code and the Context shared by every SDK
 * call.
 */
public class UpsPushManager {
    private static final String TAG = "UpsPushManager";

    /**
     * Set once, by the first getInstance call; later calls return the existing instance and ignore
     * the Context they pass.
     */
    private Context context;

    // 1 小米, 2 魅族, 3 华为, 4 OPPO, 5 vivo, 6 极光
    private int mCurrentRom;
    /**
     * Written only by the OPPO onRegister callback, and only when the response code is 0.
     */
    private String registerId;

    /**
     * Private, so instances come only from getInstance, and ROM detection runs exactly once per
     * instance.
     */
    private UpsPushManager(Context context) {
        this.context = context;
        this.setCurrentRom(context);
    }

    /**
     * Shared instance that getInstance fills on first use.
     */
    public static UpsPushManager instance;

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists. The
     * inner test, made while holding the class lock, stops two racing first callers from both
     * constructing one.
     */
    public static UpsPushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UpsPushManager.class) {
                if (instance == null)
                    instance = new UpsPushManager(context);
            }
        }
        return instance;
    }

    /**
     * Registers with the SDK chosen by mCurrentRom. For Xiaomi, Meizu, OPPO and vivo it reads any
     * existing ID right away and reports it only if it is non-empty. The Huawei token comes from a
     * background thread started by getToken.
     */
    public void initPush() {
        // JPush is stopped before a channel is picked so it stays off on vendor paths; initJpush
        // turns it back on with resumePush.
        JPushInterface.stopPush(context);
        Logger.e(TAG, "initPush-当前Rom:" + mCurrentRom);
        switch (mCurrentRom) {
            case 1:
                // Both Xiaomi keys must be non-empty, or this device falls back to JPush even
                // though it was detected as Xiaomi.
                if (!TextUtils.isEmpty(AppKeyConfig.XIAOMI_APP_ID) && !TextUtils.isEmpty(AppKeyConfig.XIAOMI_APP_KEY)) {
                    MiPushClient.registerPush(context, AppKeyConfig.XIAOMI_APP_ID, AppKeyConfig.XIAOMI_APP_KEY);
                    String regId = MiPushClient.getRegId(context);
                    if (!TextUtils.isEmpty(regId)) {
                        FlutterPushPlugin.instance.callBackPushToken("xiaomiToken", regId);
                    }
                } else {
                    initJpush();
                }
                break;
            case 2:
                // Reversed check: if either Meizu key is missing, the method returns right after
                // starting JPush and skips the unregister and register steps below.
                if (TextUtils.isEmpty(AppKeyConfig.MZ_APP_ID) || TextUtils.isEmpty(AppKeyConfig.MZ_APP_KEY)) {
                    initJpush();
                    return;
                }
                // A private preferences file records whether the one-time Meizu unregister has
                // already run.
                SharedPreferences preferences = context.getSharedPreferences("meiZuPushState", Context.MODE_PRIVATE);
                boolean isAppFirst = preferences.getBoolean("appFirst", true);
                // On the first run only, the app unregisters before registering. The flag is
                // written to false inside the try, after unRegister returns, so if unRegister
                // throws, the flag stays true and the unregister is tried again on the next
                // initPush.
                if (isAppFirst) {
                    try {
                        com.meizu.cloud.pushsdk.PushManager.unRegister(context, AppKeyConfig.MZ_APP_ID, AppKeyConfig.MZ_APP_KEY);
                        preferences.edit().putBoolean("appFirst", false).apply();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                com.meizu.cloud.pushsdk.PushManager.register(context, AppKeyConfig.MZ_APP_ID, AppKeyConfig.MZ_APP_KEY);
                String pushId = com.meizu.cloud.pushsdk.PushManager.getPushId(context);
                if (!TextUtils.isEmpty(pushId)) {
                    FlutterPushPlugin.instance.callBackPushToken("meiZuToken", pushId);
                }
                break;
            case 3:
                // Huawei needs only the app ID. The instance is fetched here on the calling
                // thread, and the token is then read on a new thread by getToken.
                if (!TextUtils.isEmpty(AppKeyConfig.HUAWEI_APP_ID)) {
                    HmsInstanceId.getInstance(context);
                    getToken(AppKeyConfig.HUAWEI_APP_ID);
                } else {
                    initJpush();
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(AppKeyConfig.OPPO_APP_KEY) && !TextUtils.isEmpty(AppKeyConfig.OPPO_APP_SECRET)) {
                    // mPushCallback receives onRegister, which also reports the ID as oppoToken,
                    // so an ID can reach Flutter both from here and from that callback.
                    PushManager.getInstance().register(context, AppKeyConfig.OPPO_APP_KEY, AppKeyConfig.OPPO_APP_SECRET, mPushCallback);
                    String registerID = PushManager.getInstance().getRegisterID();
                    // The notification permission request runs on every OPPO initPush call,
                    // whether or not an ID is already present.
                    PushManager.getInstance().requestNotificationPermission();
                    if (!TextUtils.isEmpty(registerID)) {
                        FlutterPushPlugin.instance.callBackPushToken("oppoToken", registerID);
                    }
                } else {
                    initJpush();
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(AppKeyConfig.VIVO_APP_ID) && !TextUtils.isEmpty(AppKeyConfig.VIVO_APP_KEY)) {
                    PushClient.getInstance(context).initialize();
                    // The state listener ignores the result. getRegId is read right after
                    // turnOnPush, and if it is empty, no vivoToken is sent from here.
                    PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                        @Override
                        public void onStateChanged(int state) {

                        }
                    });
                    String vivoToken = PushClient.getInstance(context).getRegId();
                    if (!TextUtils.isEmpty(vivoToken)) {
                        FlutterPushPlugin.instance.callBackPushToken("vivoToken", vivoToken);
                    }
                } else {
                    initJpush();
                }
                break;
            // Reached for code 6 and for any other value.
            default:
                initJpush();
        }
    }

    /**
     * Starts JPush and undoes the stopPush from initPush. The registration ID is read at once; if
     * it is empty, no jpushToken is sent.
     */
    private void initJpush() {
        JPushInterface.init(context);
        JPushInterface.setDebugMode(false);
        JPushInterface.resumePush(context);
        String registrationID = JPushInterface.getRegistrationID(context);
        if (!TextUtils.isEmpty(registrationID)) {
            FlutterPushPlugin.instance.callBackPushToken("jpushToken", registrationID);
        }
    }

    /**
     * Checks run in a fixed order and the first match wins, so a device that passes both the
     * Xiaomi check and a later one gets 1. Huawei needs all three tests to pass. A Huawei device
     * that fails the EMUI level or the com.huawei.hwid version test falls through to the OPPO and
     * vivo checks, then to 6.
     */
    private void setCurrentRom(Context context) {
        if (MzSystemUtils.isXiaoMi()) {
            mCurrentRom = 1;
        } else if (MzSystemUtils.isMeizu(context)) {
            mCurrentRom = 2;
        } else if (MzSystemUtils.isHuaWei() && isEmuiApiLevel() && isHwId(context)) {
            mCurrentRom = 3;
        } else if (RomUtil.isOppo()) {
            mCurrentRom = 4;
        } else if (RomUtil.isVivo()) {
            mCurrentRom = 5;
        } else {
            mCurrentRom = 6;
        }
        Logger.e(TAG, "setCurrentRom-当前Rom:" + mCurrentRom);
    }

    /**
     * Reads a system property through reflection on android.os.SystemProperties. Any failure, such
     * as a missing class or method or a null or non-numeric value, is caught and leaves apiLevel
     * at 0, which returns false. Example: the value "21" gives 21 and true, while "9" gives false
     * because the test is strictly greater than 9.
     */
    private boolean isEmuiApiLevel() {
        int apiLevel = 0;

        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getDeclaredMethod("get", String.class);
            // get is static, so invoke ignores the object passed as its first argument.
            apiLevel = Integer.parseInt((String) getMethod.invoke(systemProperties, "ro.build.hw_emui_api_level"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiLevel > 9;
    }

    /**
     * Looks up the installed com.huawei.hwid package. If it is absent, NameNotFoundException is
     * caught and versionCode stays 0, so the result is false. Example: 20401300 passes and
     * 20401299 fails.
     */
    private boolean isHwId(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.huawei.hwid", 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return versionCode >= 20401300;
    }

    /**
     * Returns the channel code fixed at construction, always 1 to 6.
     */
    public int getmCurrentRom() {
        return mCurrentRom;
    }

    /**
     * Binds or unbinds an alias on the active channel, using the same empty-key fallback to JPush
     * as initPush. Huawei makes no alias call: setting only starts a fresh token fetch, and
     * unsetting does nothing. No default case is needed because setCurrentRom only assigns 1 to 6.
     */
    public void setAlias(boolean isSet, String alias) {
        Logger.e(TAG, "selectChannal-当前Rom:" + mCurrentRom);
        switch (mCurrentRom) {
            case 1:
                if (!TextUtils.isEmpty(AppKeyConfig.XIAOMI_APP_ID) && !TextUtils.isEmpty(AppKeyConfig.XIAOMI_APP_KEY)) {
                    if (isSet) {
                        MiPushClient.setAlias(context, alias, null);
                    } else {
                        MiPushClient.unsetAlias(context, alias, null);
                    }
                } else {
                    setJpushAlias(isSet, alias);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(AppKeyConfig.MZ_APP_ID) && !TextUtils.isEmpty(AppKeyConfig.MZ_APP_KEY)) {
                    if (isSet) {
                        // Meizu alias calls pass the push ID read from the SDK at the moment of
                        // each call.
                        com.meizu.cloud.pushsdk.PushManager.subScribeAlias(context, AppKeyConfig.MZ_APP_ID, AppKeyConfig.MZ_APP_KEY, com.meizu.cloud.pushsdk.PushManager.getPushId(context), alias);
                    } else {
                        com.meizu.cloud.pushsdk.PushManager.unSubScribeAlias(context, AppKeyConfig.MZ_APP_ID, AppKeyConfig.MZ_APP_KEY, com.meizu.cloud.pushsdk.PushManager.getPushId(context), alias);
                    }
                } else {
                    setJpushAlias(isSet, alias);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(AppKeyConfig.HUAWEI_APP_ID)) {
                    if (isSet)
                        getToken(AppKeyConfig.HUAWEI_APP_ID);
                } else {
                    setJpushAlias(isSet, alias);
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(AppKeyConfig.OPPO_APP_KEY) && !TextUtils.isEmpty(AppKeyConfig.OPPO_APP_SECRET)) {
                    if (isSet) {
                        // OPPO's set call takes a list, so the single alias is wrapped in one; the
                        // unset call takes the string directly.
                        List<String> stringList = new ArrayList<>();
                        stringList.add(alias);
                        PushManager.getInstance().setAliases(stringList);
                    } else {
                        PushManager.getInstance().unsetAlias(alias);
                    }
                } else {
                    setJpushAlias(isSet, alias);
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(AppKeyConfig.VIVO_APP_ID) && !TextUtils.isEmpty(AppKeyConfig.VIVO_APP_KEY)) {
                    // Null listeners are passed, so the vivo result is not observed here.
                    if (isSet)
                        PushClient.getInstance(context).bindAlias(alias, null);
                    else
                        PushClient.getInstance(context).unBindAlias(alias, null);
                } else {
                    setJpushAlias(isSet, alias);
                }
                break;
            case 6:
                setJpushAlias(isSet, alias);
                break;
        }
    }

    /**
     * The delete branch does not use alias. Both branches pass the fixed value 200, as the JPush
     * tag calls do.
     */
    private void setJpushAlias(boolean isSet, String alias) {
        if (isSet)
            JPushInterface.setAlias(context, 200, alias);
        else
            JPushInterface.deleteAlias(context, 200);
    }

    // 订阅Topic。
    public void subscribe(String topic) {
        // Both the success and failure outcomes of the Huawei topic task are only logged from the
        // listener. Exceptions thrown while starting the call are caught and logged too, so
        // callers such as setTags never see a failure.
        try {
            HmsMessaging.getInstance(context).subscribe(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        Log.i(TAG, "subscribe Complete");
                    } else {
                        Log.e(TAG, "subscribe failed: ret=" + task.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "subscribe failed: exception=" + e.getMessage());
        }
    }


    // 退订Topic。
    public void unsubscribe(String topic) {
        // Mirrors subscribe: the outcome is logged and nothing is rethrown.
        try {
            HmsMessaging.getInstance(context).unsubscribe(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        Log.i(TAG, "unsubscribe Complete");
                    } else {
                        Log.e(TAG, "unsubscribe failed: ret=" + task.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "unsubscribe failed: exception=" + e.getMessage());
        }
    }

    /**
     * Applies a tag list to the active channel. Xiaomi, Meizu, Huawei and vivo get one SDK call
     * per tag, while OPPO and JPush take the whole list at once. tags must be non-null, because
     * each branch either iterates it or copies it. Example: [a, b] on Huawei with isSet true runs
     * subscribe(a) and then subscribe(b), each finishing asynchronously.
     */
    public void setTags(boolean isSet, List<String> tags) {
        Logger.e(TAG, "selectChannal-当前Rom:" + mCurrentRom);
        switch (mCurrentRom) {
            case 1:
                if (!TextUtils.isEmpty(AppKeyConfig.XIAOMI_APP_ID) && !TextUtils.isEmpty(AppKeyConfig.XIAOMI_APP_KEY)) {
                    for (String tag : tags) {
                        if (isSet)
                            MiPushClient.subscribe(context, tag, null);
                        else
                            MiPushClient.unsubscribe(context, tag, null);
                    }
                } else {
                    setJpushTags(isSet, tags);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(AppKeyConfig.MZ_APP_ID) && !TextUtils.isEmpty(AppKeyConfig.MZ_APP_KEY)) {
                    for (String tag : tags) {
                        if (isSet)
                            com.meizu.cloud.pushsdk.PushManager.subScribeTags(context, AppKeyConfig.MZ_APP_ID, AppKeyConfig.MZ_APP_KEY, com.meizu.cloud.pushsdk.PushManager.getPushId(context), tag);
                        else
                            com.meizu.cloud.pushsdk.PushManager.unSubScribeTags(context, AppKeyConfig.MZ_APP_ID, AppKeyConfig.MZ_APP_KEY, com.meizu.cloud.pushsdk.PushManager.getPushId(context), tag);
                    }
                } else {
                    setJpushTags(isSet, tags);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(AppKeyConfig.HUAWEI_APP_ID)) {
                    // Huawei tags become topics through this class's own subscribe and
                    // unsubscribe, so their failures are only logged.
                    for (String tag : tags) {
                        if (isSet)
                            this.subscribe(tag);
                        else
                            this.unsubscribe(tag);
                    }
                } else {
                    setJpushTags(isSet, tags);
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(AppKeyConfig.OPPO_APP_KEY) && !TextUtils.isEmpty(AppKeyConfig.OPPO_APP_SECRET)) {
                    if (isSet)
                        PushManager.getInstance().setTags(tags);
                    else
                        PushManager.getInstance().unsetTags(tags);
                } else {
                    setJpushTags(isSet, tags);
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(AppKeyConfig.VIVO_APP_ID) && !TextUtils.isEmpty(AppKeyConfig.VIVO_APP_KEY)) {
                    for (String tag : tags) {
                        if (isSet)
                            PushClient.getInstance(context).setTopic(tag, null);
                        else
                            PushClient.getInstance(context).delTopic(tag, null);
                    }
                } else {
                    setJpushTags(isSet, tags);
                }
                break;
            case 6:
                setJpushTags(isSet, tags);
                break;
        }
    }

    /**
     * Copies the list into a HashSet for JPush, which drops duplicates: [a, a, b] becomes {a, b}.
     */
    private void setJpushTags(boolean isSet, List<String> tags) {
        if (isSet)
            JPushInterface.setTags(context, 200, new HashSet<>(tags));
        else
            JPushInterface.deleteTags(context, 200, new HashSet<>(tags));
    }

    /**
     * Callback passed to the OPPO register call in initPush. Only onRegister acts on its result:
     * with code 0 it stores the ID and reports it to Flutter as oppoToken. Every other method only
     * logs its code and payload.
     */
    private PushCallback mPushCallback = new PushAdapter() {
        /**
         * 注册回调
         *
         * @param responseCode 响应码，0 表示成功
         * @param registerID   注册ID
         */
        @Override
        public void onRegister(int responseCode, String registerID) {
            // With a non-zero code, the second argument is logged as the message and no token is
            // sent.
            if (responseCode == 0) {
                registerId = registerID;
                Log.e("注册成功", "registerId:" + registerID);
                FlutterPushPlugin.instance.callBackPushToken("oppoToken", registerID);
            } else {
                Log.e("注册失败", "code=" + responseCode + ",msg=" + registerID);
            }

        }

        @Override
        public void onUnRegister(int responseCode) {
            if (responseCode == 0) {
                Log.e("注销成功", "code=" + responseCode);
            } else {
                Log.e("注销失败", "code=" + responseCode);
            }
        }

        // Each list callback logs its list through toArray only when the code is 0; the failure
        // branches print just the code.
        @Override
        public void onGetAliases(int responseCode, List<SubscribeResult> aliases) {
            if (responseCode == 0) {
                Log.e("获取别名成功", "code=" + responseCode
                        + ",msg=" + Arrays.toString(aliases.toArray()));
            } else {
                Log.e("获取别名失败", "code=" + responseCode);
            }
        }

        @Override
        public void onSetAliases(int responseCode, List<SubscribeResult> aliases) {
            if (responseCode == 0) {
                Log.e("设置别名成功", "code=" + responseCode
                        + ",msg=" + Arrays.toString(aliases.toArray()));
            } else {
                Log.e("设置别名失败", "code=" + responseCode);
            }
        }

        @Override
        public void onUnsetAliases(int responseCode, List<SubscribeResult> aliases) {
            if (responseCode == 0) {
                Log.e("取消别名成功", "code=" + responseCode
                        + ",msg=" + Arrays.toString(aliases.toArray()));
            } else {
                Log.e("取消别名失败", "code=" + responseCode);
            }
        }

        @Override
        public void onSetTags(int responseCode, List<SubscribeResult> tags) {
            if (responseCode == 0) {
                Log.e("设置标签成功", "code=" + responseCode
                        + ",msg=" + Arrays.toString(tags.toArray()));
            } else {
                Log.e("设置标签失败", "code=" + responseCode);
            }
        }

        @Override
        public void onUnsetTags(int responseCode, List<SubscribeResult> tags) {
            if (responseCode == 0) {
                Log.e("取消标签成功", "code=" + responseCode
                        + ",msg=" + Arrays.toString(tags.toArray()));
            } else {
                Log.e("取消标签失败", "code=" + responseCode);
            }
        }

        @Override
        public void onGetTags(int responseCode, List<SubscribeResult> tags) {
            if (responseCode == 0) {
                Log.e("获取标签成功", "code=" + responseCode
                        + ",msg=" + Arrays.toString(tags.toArray()));
            } else {
                Log.e("获取标签失败", "code=" + responseCode);
            }
        }

        // Both the code and the status must be 0 for the normal log line; any other pair goes to
        // the error line, and onGetNotificationStatus below follows the same rule.
        @Override
        public void onGetPushStatus(int responseCode, int status) {
            if (responseCode == 0 && status == 0) {
                Log.e("Push状态正常", "code=" + responseCode + ",status=" + status);
            } else {
                Log.e("Push状态错误", "code=" + responseCode + ",status=" + status);
            }
        }

        @Override
        public void onGetNotificationStatus(int responseCode, int status) {
            if (responseCode == 0 && status == 0) {
                Log.e("通知状态正常", "code=" + responseCode + ",status=" + status);
            } else {
                Log.e("通知状态错误", "code=" + responseCode + ",status=" + status);
            }
        }

        @Override
        public void onSetPushTime(int responseCode, String result) {
            // Logs the code and result whatever the code is.
            Log.e("SetPushTime", "code=" + responseCode + ",result:" + result);
        }
    };

    /**
     * 在子线程中获取token。
     */
    public void getToken(String appId) {
        // 创建一个新线程。
        new Thread() {
            @Override
            public void run() {
                // On success, the token is kept in AppKeyConfig.HWTOKEN and reported as hwToken
                // from this worker thread, not the caller's thread. Each call starts a new thread,
                // so every setAlias(true) on Huawei fetches the token again. An empty token is
                // neither stored nor sent.
                try {
                    //AppId在AppGallery Connect平台（开发者联盟）的“ 我的应用”中获取。
                    //第二个参数配置固定取值“HCM”，不可以填写其他值，否则会出现获取token异常。
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    if (!TextUtils.isEmpty(token)) {
                        AppKeyConfig.HWTOKEN = token;
                        FlutterPushPlugin.instance.callBackPushToken("hwToken", token);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getToken failed.", e);
                }
            }
        }.start();
    }

    /**
     * @param notification 普通通知
     */
    public void openNotification(String notification) {
        // The notification is added to the plugin's static cache first, so it is held even when no
        // plugin instance exists.
        FlutterPushPlugin.openNotificationCache.add(notification);
        // getLaunchIntentForPackage returns null when the package has no launchable activity. In
        // that case nothing is started, but the notification is still cached and forwarded.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());//获取指定包名的程序的启动Intent
        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is required when starting an activity from a non-Activity context;
            // SINGLE_TOP reuses the target activity when it is already on top instead of stacking
            // another.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }

        // Forwarded directly only when a plugin instance exists; otherwise the cached entry is the
        // only record.
        if (FlutterPushPlugin.instance != null) {
            FlutterPushPlugin.instance.transmitNotificationOpen(notification);
        }

    }

}
