package com.vivo.push;

import android.content.Context;

import java.util.Collections;

import standin.KeptState;

/**
 * Stand-in for vivo's PushClient (the SDK and vivo's push service are not here): turning push on
 * registers the app and keeps its id; aliases and topics are kept per app; each listener given
 * hears state 0.
 */
public class PushClient {
    private static final String SDK = "VivoPush";
    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    public void initialize() {
        KeptState.log(SDK, "initialize " + context.getPackageName());
    }

    public void turnOnPush(IPushActionListener listener) {
        KeptState.register(context, SDK);
        answer(listener);
    }

    /** The kept id, or "" before push is turned on. */
    public String getRegId() {
        return KeptState.id(context, SDK);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        change("aliases", true, alias, listener);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        change("aliases", false, alias, listener);
    }

    public void setTopic(String topic, IPushActionListener listener) {
        change("topics", true, topic, listener);
    }

    public void delTopic(String topic, IPushActionListener listener) {
        change("topics", false, topic, listener);
    }

    private void change(String key, boolean add, String value, IPushActionListener listener) {
        KeptState.change(context, SDK, key, add, Collections.singleton(value));
        answer(listener);
    }

    /**
     * Every call here reports state 0 within the call itself; vivo's client reports the service's
     * state once the call finishes, and that state can be a nonzero failure code.
     */
    private static void answer(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(0);
        }
    }
}
