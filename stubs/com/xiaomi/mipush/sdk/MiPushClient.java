package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.Collections;

import standin.KeptState;

/**
 * Stand-in for Xiaomi's MiPushClient (the SDK and Xiaomi's push service are not here):
 * registration keeps an id per app; aliases and topics are kept per app.
 */
public class MiPushClient {
    private static final String SDK = "MiPush";

    /**
     * No receiver ever hears onReceiveRegisterResult or onCommandResult here; Xiaomi's client
     * reports registration and alias or topic results through those callbacks.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        KeptState.register(context, SDK, appId, appKey);
    }

    public static String getRegId(Context context) {
        return KeptState.id(context, SDK);
    }

    public static void setAlias(Context context, String alias, String category) {
        KeptState.change(context, SDK, "aliases", true, Collections.singleton(alias));
    }

    public static void unsetAlias(Context context, String alias, String category) {
        KeptState.change(context, SDK, "aliases", false, Collections.singleton(alias));
    }

    public static void subscribe(Context context, String topic, String category) {
        KeptState.change(context, SDK, "topics", true, Collections.singleton(topic));
    }

    public static void unsubscribe(Context context, String topic, String category) {
        KeptState.change(context, SDK, "topics", false, Collections.singleton(topic));
    }
}
