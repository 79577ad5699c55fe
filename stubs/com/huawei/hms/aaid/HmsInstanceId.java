package com.huawei.hms.aaid;

import android.content.Context;

import standin.KeptState;

/** Stand-in for Huawei's HmsInstanceId (HMS Core and Huawei's push service are not here): hands out the app's push token. */
public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** The token kept for the app and app id; the scope must be "HCM". */
    public String getToken(String appId, String scope) {
        if (!"HCM".equals(scope)) {
            throw new IllegalArgumentException("scope must be HCM: " + scope);
        }
        return KeptState.register(context, "HMS", appId);
    }
}
