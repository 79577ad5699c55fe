/*
 * Handles the vivo push client's callbacks. A notification click passes its skip content to
 * UpsPushManager.openNotification. A received registration ID is reported to Flutter as
 * "vivoToken". Both are logged under TAG first.
 */
package com.taldeza.flutter_push.receiver;

import android.content.Context;
import android.util.Log;

import com.taldeza.flutter_push.FlutterPushPlugin;
import com.taldeza.flutter_push.UpsPushManager;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    public static final String TAG = PushMessageReceiverImpl.class.getSimpleName();


    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // The skip content is the custom payload handed to openNotification, and it is logged
        // together with the message ID before opening.
        String customContent = msg.getSkipContent();
        String logContent = "通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContent;
        Log.d(TAG, logContent);
        UpsPushManager.getInstance(context.getApplicationContext()).openNotification(customContent);
    }

    /**
     * 获取PushClientId回调
     */
    @Override
    public void onReceiveRegId(Context context, String regId) {
        String responseString = "onReceiveRegId regId = " + regId;
        Log.d(TAG, responseString);
        FlutterPushPlugin.instance.callBackPushToken("vivoToken",regId);
    }

}
