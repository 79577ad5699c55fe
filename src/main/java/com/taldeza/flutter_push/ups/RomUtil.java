/*
 * A maker counts when it matches either Build.MANUFACTURER or Build.BRAND, ignoring case, so a
 * device whose manufacturer is "OPPO" and whose brand is something else still passes isOppo.
 */
package com.taldeza.flutter_push.ups;

import android.os.Build;

/**
 * Tells OPPO and vivo devices from the device's build. UpsPushManager asks only after the Meizu
 * SDK's Xiaomi, Meizu and Huawei checks have failed.
 */
public class RomUtil {

    public static boolean isOppo() {
        return isRom("oppo");
    }

    public static boolean isVivo() {
        return isRom("vivo");
    }

    private static boolean isRom(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND);
    }
}
