package com.meizu.cloud.pushsdk.notification;

/** Stand-in for Meizu's PushNotificationBuilder (the SDK is not here): handed to the receiver; nothing is read from it. */
public class PushNotificationBuilder {
}
