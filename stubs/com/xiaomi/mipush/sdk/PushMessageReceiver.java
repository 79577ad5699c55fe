package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Xiaomi's PushMessageReceiver (the SDK is not here): the SDK calls these callbacks,
 * the app overrides them. No SDK broadcast reaches it here.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    /**
     * Empty in this stub, so a delivered intent reaches no callback below; Xiaomi's receiver hands
     * the SDK's broadcast on to them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
