package com.heytap.mcssdk.mode;

/** Stand-in for OPPO's SubscribeResult (the SDK is not here): one alias or tag of a result. */
public class SubscribeResult {
    private final String content;

    public SubscribeResult(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
