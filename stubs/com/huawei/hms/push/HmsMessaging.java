/*
 * Topic changes are kept with KeptState; the returned task is already finished, so listeners run
 * at once.
 */
package com.huawei.hms.push;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;

import java.util.Collections;

import standin.KeptState;

/** Stand-in for Huawei's HmsMessaging (HMS Core is not here): topics are kept per app; an empty topic fails. */
public class HmsMessaging {
    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context;
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public Task<Void> subscribe(String topic) {
        return change(true, topic);
    }

    public Task<Void> unsubscribe(String topic) {
        return change(false, topic);
    }

    private Task<Void> change(boolean add, String topic) {
        if (TextUtils.isEmpty(topic)) {
            return new Task<>(new IllegalArgumentException("empty topic"));
        }
        KeptState.change(context, "HMS", "topics", add, Collections.singleton(topic));
        return new Task<>(null);
    }
}
