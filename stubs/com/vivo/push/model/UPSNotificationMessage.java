package com.vivo.push.model;

/** Stand-in for vivo's UPSNotificationMessage (the SDK is not here): a clicked notification's id and skip content. */
public class UPSNotificationMessage {
    private final long msgId;
    private final String skipContent;

    public UPSNotificationMessage(long msgId, String skipContent) {
        this.msgId = msgId;
        this.skipContent = skipContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
