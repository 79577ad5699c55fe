package com.heytap.mcssdk.mode;

/** Stand-in for OPPO's SptDataMessage (the SDK is not here): a message and its content. */
public class SptDataMessage {
    private final String content;

    public SptDataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
