/*
 * Adapts the Meizu MzPushMessageReceiver to the plugin. The push ID from onRegister is reported as
 * "meiZuToken". An arrived notification's self-defined content string goes to
 * FlutterPushPlugin.instance, and a clicked one's goes to UpsPushManager.openNotification. Every
 * other callback has an empty body, so those events are dropped; this includes the status reports,
 * the onMessage overloads and deletions.
 */
package com.taldeza.flutter_push.receiver;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.taldeza.flutter_push.FlutterPushPlugin;
import com.taldeza.flutter_push.UpsPushManager;

public class PushMsgReceiver extends MzPushMessageReceiver {
    /**
     * Though deprecated, this override is the only one here that reports the push ID, because
     * onRegisterStatus is left empty.
     */
    @Override
    @Deprecated
    public void onRegister(Context context, String pushid) {
        FlutterPushPlugin.instance.callBackPushToken("meiZuToken",pushid);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        // Arrival is wrapped in a try, so a failing Flutter callback is only printed; the click
        // handler below has no such guard and lets exceptions propagate.
        try {
            String customContent = mzPushMessage.getSelfDefineContentString();
            FlutterPushPlugin.instance.callBackMessageReceived(customContent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        UpsPushManager.getInstance(context.getApplicationContext()).openNotification(mzPushMessage.getSelfDefineContentString());
    }

    /**
     * Switch, register, unregister, tag and alias status results are all ignored.
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {

    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onNotifyMessageArrived(Context context, String s) {
    }

    @Override
    @Deprecated
    public void onUnRegister(Context context, boolean b) {

    }

    /**
     * None of the onMessage overloads forward anything to Flutter.
     */
    @Override
    public void onMessage(Context context, String s) {

    }

    @Override
    public void onMessage(Context context, Intent intent) {
    }

    @Override
    public void onMessage(Context context, String s, String s1) {

    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {

    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
    }


}
