package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

/** Stand-in for Meizu's MzSystemUtils (the SDK is not here): tells the device's maker from its build. */
public class MzSystemUtils {
    public static boolean isXiaoMi() {
        return isMadeBy("xiaomi");
    }

    public static boolean isMeizu(Context context) {
        return isMadeBy("meizu");
    }

    public static boolean isHuaWei() {
        return isMadeBy("huawei");
    }

    private static boolean isMadeBy(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND);
    }
}
