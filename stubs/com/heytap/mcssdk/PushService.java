/*
 * Each processMessage overload here only logs the message and package name, and onBind gives no
 * binder.
 */
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

import standin.KeptState;

/** Stand-in for OPPO's PushService (the SDK is not here): the SDK hands it each message; it logs them. */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, CommandMessage message) {
        KeptState.log("HeytapPush", "CommandMessage for " + context.getPackageName());
    }

    public void processMessage(Context context, AppMessage message) {
        KeptState.log("HeytapPush", "AppMessage for " + context.getPackageName() + ": " + message.getContent());
    }

    public void processMessage(Context context, SptDataMessage message) {
        KeptState.log("HeytapPush", "SptDataMessage for " + context.getPackageName() + ": " + message.getContent());
    }
}
