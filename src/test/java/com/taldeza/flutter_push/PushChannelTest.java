package com.taldeza.flutter_push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PushChannelTest {
    private DartSide dart;

    /**
     * The manufacturer is set before the DartSide is built. The meta argument is read as key,
     * value pairs, so an odd count throws ArrayIndexOutOfBoundsException. The bundle is attached
     * before any channel call, so setup sees it.
     */
    private DartSide device(String maker, String... meta) throws Exception {
        ShadowBuild.setManufacturer(maker);
        dart = new DartSide();
        Bundle metaData = new Bundle();
        for (int i = 0; i < meta.length; i += 2) {
            metaData.putString(meta[i], meta[i + 1]);
        }
        shadowOf(dart.app.getPackageManager()).getInternalMutablePackageInfo(dart.app.getPackageName()).applicationInfo.metaData = metaData;
        return dart;
    }

    private Set<String> kept(String sdk, String key) {
        return dart.app.getSharedPreferences("standin." + sdk, Context.MODE_PRIVATE).getStringSet(key, null);
    }

    private String jpush(String method, Object arguments) throws Exception {
        // A null answer, such as a success(null), would throw NullPointerException here.
        return dart.call("jpush", method, arguments).toString();
    }

    @Test
    public void platformVersionAndUnknownMethod() throws Exception {
        device("Google");
        assertEquals("Android " + Build.VERSION.RELEASE, jpush("getPlatformVersion", null));
        assertEquals("notImplemented", jpush("nope", null));
    }

    @Test
    public void setupWithoutTheMakersKeysFallsBackToJPush() throws Exception {
        // Xiaomi without its app_id and api_key meta-data falls back to JPush. The answer keeps
        // its trailing space.
        device("Xiaomi");
        assertEquals("initSuccess ", jpush("setup", null));
        String token = JPushInterface.getRegistrationID(dart.app);
        assertEquals("[jpush resultPushToken {jpushToken=" + token + "}]", dart.received.toString());
        assertEquals("{\"alias\":\"a1\"}", jpush("setAlias", "a1"));
        assertEquals("a1", dart.app.getSharedPreferences("standin.JPush", 0).getString("alias", null));
        jpush("deleteAlias", "a1");
        assertEquals(null, dart.app.getSharedPreferences("standin.JPush", 0).getString("alias", null));
        // The answer echoes the list as given, including the repeated t1, while the kept state is
        // a set. Deleting t1 therefore leaves exactly {t2}.
        assertEquals("{\"tags\":\"[t1, t2, t1]\"}", jpush("setTags", Arrays.asList("t1", "t2", "t1")));
        jpush("deleteTags", Collections.singletonList("t1"));
        assertEquals(Collections.singleton("t2"), kept("JPush", "tags"));
    }

    @Test
    public void setupWithTheMakersKeysUsesItsSdk() throws Exception {
        // With both Xiaomi keys present, MiPush is used and JPush is never initialised, so its
        // registration id stays empty.
        device("Xiaomi", "com.xiaomi.push.app_id", "id1", "com.xiaomi.push.api_key", "key1");
        jpush("setup", null);
        String token = MiPushClient.getRegId(dart.app);
        assertEquals("[jpush resultPushToken {xiaomiToken=" + token + "}]", dart.received.toString());
        assertEquals("", JPushInterface.getRegistrationID(dart.app));
        jpush("setAlias", "a1");
        jpush("setTags", Arrays.asList("t1", "t2"));
        jpush("deleteTags", Collections.singletonList("t2"));
        // On MiPush the alias becomes an alias and the tags become topics, and deleting t2 leaves
        // only t1.
        assertEquals(Collections.singleton("a1"), kept("MiPush", "aliases"));
        assertEquals(Collections.singleton("t1"), kept("MiPush", "topics"));
    }

    @Test
    public void otherMakersReportTheirOwnTokens() throws Exception {
        device("OPPO", "com.oppo.push.app_id", "secret", "com.oppo.push.api_key", "key");
        jpush("setup", null);
        assertTrue(dart.received.toString(), dart.received.get(0).startsWith("jpush resultPushToken {oppoToken="));
        // device() builds a new DartSide with an empty received list and a cleared manager, so
        // get(0) below is the Huawei token alone.
        device("HUAWEI", "com.huawei.hms.client.appid", "hw1");
        // Huawei is only taken as such with this EMUI property and an HMS core package of version
        // 20401300 or more (see romIsChosenFromTheDevice).
        ShadowSystemProperties.override("ro.build.hw_emui_api_level", "10");
        installHwId(20401300);
        jpush("setup", null);
        assertTrue(dart.received.toString(), dart.received.get(0).startsWith("jpush resultPushToken {hwToken="));
    }

    @Test
    public void badArgumentsAnswerAnErrorCode() throws Exception {
        device("Google");
        // Bad arguments still answer success, with a JSON errorCode. For deleteTags given a String
        // instead of a list, the ClassCastException message becomes the code.
        assertTrue(jpush("setAlias", null).startsWith("{\"errorCode\":"));
        assertTrue(jpush("deleteTags", "t1").startsWith("{\"errorCode\":\"class java.lang.String cannot be cast"));
    }

    private void installHwId(int versionCode) {
        PackageInfo hwId = new PackageInfo();
        hwId.packageName = "com.huawei.hwid";
        hwId.versionCode = versionCode;
        shadowOf(dart.app.getPackageManager()).installPackage(hwId);
    }

    @Test
    public void romIsChosenFromTheDevice() throws Exception {
        // The expected rom code for each maker. Huawei without the EMUI property and the HMS core
        // package gets the same code as Samsung.
        String[][] cases = {{"Xiaomi", "1"}, {"Meizu", "2"}, {"HUAWEI", "6"}, {"OPPO", "4"}, {"vivo", "5"}, {"Samsung", "6"}};
        for (String[] rom : cases) {
            device(rom[0]);
            assertEquals(rom[0], "{\"rom\":\"" + rom[1] + "\"}", jpush("getCurrentRom", null));
        }
        // The override stays in effect for the device() calls below. It shows the HMS core version
        // boundary: 20401299 still gives the fallback code, while 20401300 gives Huawei's.
        ShadowSystemProperties.override("ro.build.hw_emui_api_level", "10");
        device("HUAWEI");
        installHwId(20401299);
        assertEquals("{\"rom\":\"6\"}", jpush("getCurrentRom", null));
        device("HUAWEI");
        installHwId(20401300);
        assertEquals("{\"rom\":\"3\"}", jpush("getCurrentRom", null));
    }

    @Test
    public void cachedOpensAreSentOnceDartIsReady() throws Exception {
        device("Google");
        // An open that comes before setComplete is cached, not sent. setComplete then flushes it
        // to Dart.
        UpsPushManager.getInstance(dart.app).openNotification("e1");
        assertTrue(dart.received.isEmpty());
        jpush("setComplete", null);
        assertEquals("[jpush onOpenNotification {extra=e1}]", dart.received.toString());
        dart.received.clear();
        // an open whose live send has not reached Dart
        FlutterPushPlugin.openNotificationCache.add("e2");
        jpush("scheduleCache", null);
        assertEquals("[jpush onOpenNotification {extra=e2}]", dart.received.toString());
        assertTrue(FlutterPushPlugin.openNotificationCache.isEmpty());
    }

    @Test
    public void meizuDeleteTagsRemovesTagsOnly() throws Exception {
        // The alias and a tag share the name t1. Deleting tags must empty only the tag set and
        // leave the alias.
        device("Meizu", "com.meizu.push.app_id", "mz1", "com.meizu.push.api_key", "key");
        jpush("setup", null);
        jpush("setAlias", "t1");
        jpush("setTags", Arrays.asList("t1", "t2"));
        jpush("deleteTags", Arrays.asList("t1", "t2"));
        assertEquals(Collections.emptySet(), kept("MzPush", "tags"));
        assertEquals(Collections.singleton("t1"), kept("MzPush", "aliases"));
    }
}
