/*
 * Routes JPush SDK callbacks into the plugin. The registration ID goes to
 * FlutterPushPlugin.instance as "jpushToken". Arrived and opened notifications pass their extras
 * string on to Flutter and to UpsPushManager. Tag, alias and mobile-number results are handed
 * unchanged to the TagAliasOperatorHelper singleton.
 */
package com.taldeza.flutter_push.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.service.JPushMessageReceiver;

import com.taldeza.flutter_push.FlutterPushPlugin;
import com.taldeza.flutter_push.TagAliasOperatorHelper;
import com.taldeza.flutter_push.UpsPushManager;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onRegister(Context context, String registrationId) {
        FlutterPushPlugin.instance.callBackPushToken("jpushToken",registrationId);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Opening forwards the raw extras string as it arrives, while MiPushReceiver serializes a
        // map. The log call runs only if openNotification returns normally, and any exception is
        // printed.
        try {
            UpsPushManager.getInstance(context.getApplicationContext()).openNotification(message.notificationExtras);
            Logger.e("onNotifyMessageOpened",message.notificationExtras);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // This is logged before the try, so the arrival is recorded even when the Flutter callback
        // throws, for instance while FlutterPushPlugin.instance is still null.
        Logger.e("onNotifyMessageArrived",message.notificationExtras);
        try {
            FlutterPushPlugin.instance.callBackMessageReceived(message.notificationExtras);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Delegates first, then logs the whole message at error level.
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        Logger.e("onAliasOperatorResult",jPushMessage.toString());
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
    }
}
