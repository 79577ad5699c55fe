package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's BinaryMessenger (the Flutter engine, the host, is not here): the Dart
 * side of the host implements it. It delivers each Dart call on a channel to the handler set for
 * that name, and receives the calls that the Android side sends to Dart.
 */
public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, MethodCall call);
}
