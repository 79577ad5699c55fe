/*
 * Extends the HeyTap PushService so that each message type is logged after the base class has
 * processed it. Only SptDataMessage content travels on, to FlutterPushPlugin.instance. Command and
 * app messages are logged and go no further.
 */
package com.taldeza.flutter_push.services;

import android.content.Context;
import android.util.Log;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.taldeza.flutter_push.FlutterPushPlugin;

public class PushMessageService extends PushService {

    @Override
    public void processMessage(Context context, CommandMessage message) {
        super.processMessage(context, message);
        Log.e(PushMessageService.class.getSimpleName(), "Receive CommandMessage");

    }

    @Override
    public void processMessage(Context context, AppMessage message) {
        super.processMessage(context, message);
        String msg = message.getContent();
        Log.e(PushMessageService.class.getSimpleName(), "Receive AppMessage:" + msg);
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // The base call gets the application context here, while the other two overloads pass the
        // given context straight through.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        String msg = sptDataMessage.getContent();
        Log.e(PushMessageService.class.getSimpleName(), "Receive SptDataMessage:" + msg);
        FlutterPushPlugin.instance.callBackMessageReceived(msg);
    }
}
