package com.xiaomi.mipush.sdk;

import java.util.Map;

/** Stand-in for Xiaomi's MiPushMessage (the SDK is not here): a pushed message and its extra map. */
public class MiPushMessage {
    private final Map<String, String> extra;

    public MiPushMessage(Map<String, String> extra) {
        this.extra = extra;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
