/*
 * Drives the flutter_share channel through the shared DartSide. One test checks that
 * initializeConfig settings and installed apps decide which shareToPlatform calls start a share
 * Activity, and what that Intent carries. The other checks that openSharePannel shows a popup of
 * entries and dims the host window until the popup is dismissed.
 */
package com.taldeza.flutter_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taldeza.flutter_push.DartSide;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareChannelTest {
    /**
     * fastjson accepts the relaxed JSON used below, with unquoted keys and single-quoted strings.
     */
    private Object share(DartSide dart, String method, String json) throws InterruptedException {
        return dart.call("flutter_share", method, JSON.parse(json));
    }

    @Test
    public void sharesGoToConfiguredInstalledPlatforms() throws Exception {
        DartSide dart = new DartSide();
        // initializeConfig answers success with null, and the umeng_appkey reaches UMConfigure.
        assertNull(share(dart, "initializeConfig", "{android:{openWechat:true,openQQ:false,umeng_appkey:'k1',"
                + "wechat_session_key:'w1',wechat_session_secret:'s1',qq_key:'q1',weibo_key:'b1',weibo_secret:'s2'}}"));
        assertEquals("k1", UMConfigure.sAppkey);
        // All three apps are installed, so whether a platform shares depends on the config alone.
        for (String app : new String[]{"com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(dart.app.getPackageManager()).installPackage(info);
        }
        // QQ is turned off by openQQ:false, so it answers error although its app is installed.
        // Sina answers error too here.
        assertEquals("error", share(dart, "shareToPlatform", "{platform:'qq',type:'web',url:'https://a.b/c'}"));
        assertEquals("error", share(dart, "shareToPlatform", "{platform:'sina',type:'web',url:'https://a.b/c'}"));
        assertEquals("success", share(dart, "shareToPlatform", "{platform:'wxsession',type:'web',url:'https://a.b/c',desc:'d'}"));
        // A successful share starts an Activity from the host Activity. For WeChat the Intent
        // targets com.tencent.mm, with EXTRA_TEXT as desc, a space, then the url.
        Intent sent = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("d https://a.b/c", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The image string is written to a file holding the bytes 1, 2, -1 checked below, and the
        // Intent carries that file's Uri as EXTRA_STREAM.
        assertEquals("success", share(dart, "shareToPlatform", "{platform:'wxtimeline',type:'image',image:'AQL/'}"));
        Uri image = shadowOf(dart.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Arrays.toString(new byte[]{1, 2, -1}), Arrays.toString(Files.readAllBytes(new File(image.getPath()).toPath())));
        assertEquals("notImplemented", share(dart, "nope", "{}"));
    }

    @Test
    public void sharePannelDimsTheWindowWhileOpen() throws Exception {
        DartSide dart = new DartSide();
        // The panel answers null and shows a PopupWindow whose content holds five text entries,
        // WEIXIN first. The window's alpha is 0.5 while the popup shows and goes back to 1 once it
        // is dismissed.
        assertNull(share(dart, "openSharePannel", "{title:'t',share_url:'https://a.b/c'}"));
        PopupWindow board = shadowOf(dart.app).getLatestPopupWindow();
        assertTrue(board.isShowing());
        ViewGroup entries = (ViewGroup) board.getContentView();
        assertEquals("WEIXIN", ((TextView) entries.getChildAt(0)).getText().toString());
        assertEquals(5, entries.getChildCount());
        assertEquals(0.5f, dart.activity.getWindow().getAttributes().alpha, 0);
        board.dismiss();
        assertEquals(1f, dart.activity.getWindow().getAttributes().alpha, 0);
    }
}
