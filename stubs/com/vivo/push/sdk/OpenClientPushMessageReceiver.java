package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * Stand-in for vivo's OpenClientPushMessageReceiver (the SDK is not here): the SDK calls these
 * callbacks, the app overrides them. No SDK broadcast reaches it here.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    /**
     * Empty in this stub, so no callback below is reached; vivo's receiver dispatches the SDK's
     * broadcast to them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
