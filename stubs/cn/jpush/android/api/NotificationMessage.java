package cn.jpush.android.api;

/** Stand-in for JPush's NotificationMessage (the SDK is not here): a notification and its extras. */
public class NotificationMessage {
    public String notificationExtras;
}
