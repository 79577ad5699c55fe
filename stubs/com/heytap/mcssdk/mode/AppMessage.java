package com.heytap.mcssdk.mode;

/** Stand-in for OPPO's AppMessage (the SDK is not here): a message and its content. */
public class AppMessage {
    private final String content;

    public AppMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
