package io.flutter.plugin.common;

import android.app.Activity;

/** Stand-in for Flutter's PluginRegistry (the Flutter engine is not here): the host hands a Registrar to each plugin. */
public interface PluginRegistry {
    interface Registrar {
        Activity activity();

        BinaryMessenger messenger();
    }
}
