package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.callback.PushCallback;
import com.heytap.mcssdk.mode.SubscribeResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.KeptState;

/**
 * Stand-in for OPPO's PushManager (the SDK and OPPO's push service are not here): register keeps
 * an id per app; aliases and tags are kept per app; each result goes to the callback given to
 * register, with response code 0.
 */
public class PushManager {
    private static final String SDK = "HeytapPush";
    private static final PushManager instance = new PushManager();
    private Context context;
    private PushCallback callback;

    public static PushManager getInstance() {
        return instance;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        // In this stub register answers at once, on the caller's thread and inside register
        // itself, whereas OPPO's SDK answers later, once its push service has replied.
        callback.onRegister(0, KeptState.register(this.context, SDK, appKey, appSecret));
    }

    /** The kept id, or "" before register. */
    public String getRegisterID() {
        return context == null ? "" : KeptState.id(context, SDK);
    }

    public void requestNotificationPermission() {
        KeptState.log(SDK, "requestNotificationPermission");
    }

    public void setAliases(List<String> aliases) {
        callback.onSetAliases(0, change("aliases", true, aliases));
    }

    public void unsetAlias(String alias) {
        callback.onUnsetAliases(0, change("aliases", false, Collections.singletonList(alias)));
    }

    public void setTags(List<String> tags) {
        callback.onSetTags(0, change("tags", true, tags));
    }

    public void unsetTags(List<String> tags) {
        callback.onUnsetTags(0, change("tags", false, tags));
    }

    private List<SubscribeResult> change(String key, boolean add, List<String> values) {
        KeptState.change(context, SDK, key, add, values);
        List<SubscribeResult> results = new ArrayList<>();
        for (String value : values) {
            results.add(new SubscribeResult(value));
        }
        return results;
    }
}
