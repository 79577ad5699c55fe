package com.meizu.cloud.pushsdk;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;

import standin.KeptState;

/**
 * Stand-in for Meizu's PushManager (the SDK and Meizu's push service are not here): registration
 * keeps a push id per app; aliases and tags (a comma-separated list) are kept per app.
 */
public class PushManager {
    private static final String SDK = "MzPush";

    /**
     * Here registration only keeps an id locally, and no receiver ever hears onRegisterStatus or
     * the other status callbacks, which is where Meizu's PushManager reports its service's
     * answers.
     */
    public static void register(Context context, String appId, String appKey) {
        KeptState.register(context, SDK, appId, appKey);
    }

    public static void unRegister(Context context, String appId, String appKey) {
        KeptState.put(context, SDK, "id", null);
    }

    public static String getPushId(Context context) {
        return KeptState.id(context, SDK);
    }

    public static void subScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
        KeptState.change(context, SDK, "aliases", true, Collections.singleton(alias));
    }

    public static void unSubScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
        KeptState.change(context, SDK, "aliases", false, Collections.singleton(alias));
    }

    public static void subScribeTags(Context context, String appId, String appKey, String pushId, String tags) {
        KeptState.change(context, SDK, "tags", true, Arrays.asList(tags.split(",")));
    }

    public static void unSubScribeTags(Context context, String appId, String appKey, String pushId, String tags) {
        KeptState.change(context, SDK, "tags", false, Arrays.asList(tags.split(",")));
    }
}
