/*
 * Keeps each call's keys under every platform it names, so WEIXIN and WEIXIN_CIRCLE share one
 * list.
 */
package com.umeng.socialize;

import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Umeng share's PlatformConfig (the share SDK is not here): keeps the keys given per platform. */
public class PlatformConfig {
    static final Map<SHARE_MEDIA, List<String>> keys = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        keep(Arrays.asList(appId, appSecret), SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        keep(Arrays.asList(appKey, appSecret, redirectUrl), SHARE_MEDIA.SINA);
    }

    public static void setQQZone(String appId, String appKey) {
        keep(Arrays.asList(appId, appKey), SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    private static void keep(List<String> given, SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA platform : platforms) {
            keys.put(platform, given);
        }
        Log.i("UMShare", "keys for " + Arrays.toString(platforms) + ": " + given);
    }
}
