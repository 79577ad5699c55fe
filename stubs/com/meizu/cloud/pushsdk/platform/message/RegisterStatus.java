package com.meizu.cloud.pushsdk.platform.message;

/** Stand-in for Meizu's RegisterStatus (the SDK is not here): handed to the receiver; nothing is read from it. */
public class RegisterStatus {
}
