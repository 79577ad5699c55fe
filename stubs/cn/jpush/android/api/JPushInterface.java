package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

import standin.KeptState;

/**
 * Stand-in for the JPush SDK's entry point (the SDK and its push server are not here): init
 * registers the app and keeps its registration id; stop, resume, alias and tags are kept per app.
 */
public class JPushInterface {
    private static final String SDK = "JPush";

    public static void init(Context context) {
        KeptState.register(context, SDK);
    }

    public static void setDebugMode(boolean debug) {
        KeptState.log(SDK, "setDebugMode " + debug);
    }

    public static void stopPush(Context context) {
        KeptState.put(context, SDK, "stopped", "true");
    }

    public static void resumePush(Context context) {
        KeptState.put(context, SDK, "stopped", null);
    }

    public static String getRegistrationID(Context context) {
        return KeptState.id(context, SDK);
    }

    /**
     * The sequence is ignored in this stub, whereas the JPush SDK hands it back in the
     * JPushMessage of the operation's result.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        KeptState.put(context, SDK, "alias", alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        KeptState.put(context, SDK, "alias", null);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        KeptState.change(context, SDK, "tags", true, tags);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        KeptState.change(context, SDK, "tags", false, tags);
    }
}
