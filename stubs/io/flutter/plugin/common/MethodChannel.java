package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's MethodChannel (the Flutter engine is not here): a named channel over a
 * BinaryMessenger. As in Flutter, an exception thrown by a handler is answered as an error.
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * A null handler is wrapped here as well, so each later call is answered as an error;
     * Flutter's MethodChannel clears the channel's handler when given null.
     */
    public void setMethodCallHandler(final MethodCallHandler handler) {
        messenger.setMessageHandler(name, new MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, Result result) {
                try {
                    handler.onMethodCall(call, result);
                } catch (RuntimeException e) {
                    result.error("error", e.getMessage(), null);
                }
            }
        });
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new MethodCall(method, arguments));
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
