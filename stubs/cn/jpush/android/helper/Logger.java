package cn.jpush.android.helper;

import android.util.Log;

/** Stand-in for JPush's Logger (the SDK is not here): logs through android.util.Log. */
public class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
