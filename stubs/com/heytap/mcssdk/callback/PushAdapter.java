package com.heytap.mcssdk.callback;

/** Stand-in for OPPO's PushAdapter (the SDK is not here): a PushCallback for the app to override. */
public abstract class PushAdapter implements PushCallback {
}
