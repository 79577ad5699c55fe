package com.heytap.mcssdk.mode;

/** Stand-in for OPPO's CommandMessage (the SDK is not here): a command from the push service; nothing is read from it. */
public class CommandMessage {
}
