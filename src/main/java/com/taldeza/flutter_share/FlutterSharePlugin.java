/*
 * Bridges the "flutter_share" method channel to the Umeng share SDK. registerWith builds the
 * handler around the registrar's activity, and the constructor asks for storage and fine-location
 * permissions on API 23 and up. onMethodCall dispatches on the method name. "initializeConfig"
 * feeds app keys into UMConfigure and PlatformConfig. "openSharePannel" shows a bottom share board
 * for a web link while dimming the window, and "shareToPlatform" shares a web link or a Base64
 * image straight to one platform. The two share methods read no keys themselves and rely on
 * whatever initializeConfig has already set in the SDK.
 */
package com.taldeza.flutter_share;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

/** FlutterSharePlugin */
public class FlutterSharePlugin implements MethodChannel.MethodCallHandler {
  /**
   * Both flags start true and are overwritten from the "openWechat" and "openQQ" entries by
   * initializeConfig.
   */
  boolean openWechat = true;
  boolean openQQ = true;
  /**
   * Host activity, set once in the constructor. It serves as the context for SDK init, share
   * actions and images, and its window is the one dimmed.
   */
  Activity activity;

  public FlutterSharePlugin(Activity activity) {

    this.activity = activity;
    // Runtime permission requests exist only from API 23 (M); older versions grant permissions at
    // install, so the request is skipped there.
    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
      ActivityCompat.requestPermissions(activity, new String[]{
              Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 123);
    }
  }

  /** Plugin registration. */
  public static void registerWith(PluginRegistry.Registrar registrar) {

    // The channel name must match the one the Dart side opens, or no calls arrive here.
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter_share");
    channel.setMethodCallHandler(new FlutterSharePlugin(registrar.activity()));

  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {

    if (call.method.equals("initializeConfig")) {
      // All settings sit under the "android" argument. Without it the call changes nothing.
      Map pmap = call.argument("android");
      if (pmap != null) {
        // The cast to boolean unboxes the value, so a missing "openWechat" or "openQQ" entry
        // throws NullPointerException before any SDK setup happens.
        openWechat =(boolean) pmap.get("openWechat");
        openQQ =   (boolean) pmap.get("openQQ");
        String appKey = (String) pmap.get("umeng_appkey");
        String channel = (String) pmap.get("channel");

        String weChatSessionKey = (String) pmap.get("wechat_session_key");
        String weChatSessionSecret = (String) pmap.get("wechat_session_secret");
        String weChatSessionUrl = (String) pmap.get("wechat_session_url");
        // QQ
        String QQKey = (String)pmap.get("qq_key");
        String QQSecret = (String) pmap.get("qq_secret");
        String QQUrl = (String) pmap.get("qq_url");
        // 新浪微博
        String SinaKey = (String)pmap.get("weibo_key");
        String SinaSecret = (String) pmap.get("weibo_secret");
        String SinaUrl = (String) pmap.get("weibo_url");

        // The SDK is initialized only when an app key is given; a missing or empty channel is
        // passed as an empty string.
        if (!TextUtils.isEmpty(appKey)) {
          UMConfigure.init(activity, appKey, TextUtils.isEmpty(channel) ? "" : channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        // 设置微信相关的appid 和appkey
        if (!TextUtils.isEmpty(weChatSessionKey) && !TextUtils.isEmpty(weChatSessionSecret)) {
          // Each platform is configured only when all its required values are non-empty. WeChat
          // and QQ need a key and a secret, and Weibo needs a key, a secret and a URL.
          PlatformConfig.setWeixin(weChatSessionKey, weChatSessionSecret);
        }
        // 设置新浪微博appid和appkey
        if (!TextUtils.isEmpty(SinaKey) && !TextUtils.isEmpty(SinaSecret) && !TextUtils.isEmpty(SinaUrl)) {
          PlatformConfig.setSinaWeibo(SinaKey, SinaSecret,SinaUrl);
        }
        if (!TextUtils.isEmpty(QQKey) && !TextUtils.isEmpty(QQSecret)) {
          PlatformConfig.setQQZone(QQKey,  QQSecret);
        }
      }
      // Replies success whether or not the "android" map was present.
      result.success(null);

    } else if (call.method.equals("openSharePannel")) {

      // Shows a board listing WeChat session, WeChat timeline, QQ, QZone and Weibo for one web
      // link.
      ShareAction shareAction = new ShareAction(activity);
      ShareBoardConfig config = new ShareBoardConfig();
      //设置面板显示的位置
      config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
      config.setIndicatorVisibility(false);

      String title = call.argument("title");
      String shareDesc = call.argument("share_desc");
      String shareIcon = call.argument("share_icon");
      String shareUrl = call.argument("share_url");

      // The URL is used as given. Title, thumbnail and description are set only when non-empty.
      UMWeb web = new UMWeb(shareUrl);
      if (!TextUtils.isEmpty(title)) {
        web.setTitle(title);
      }
      if (!TextUtils.isEmpty(shareIcon)) {
        UMImage thumb = new UMImage(activity, shareIcon);
        web.setThumb(thumb);
      }
      if (!TextUtils.isEmpty(shareDesc)) {
        web.setDescription(shareDesc);
      }

      shareAction.withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE ,SHARE_MEDIA.SINA).setCallback(new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
          // A share starting undoes the dimming, as cancelling does below.
          setBackgroundAlpha(activity, 1);

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
          setBackgroundAlpha(activity, 1);
        }
      }).open(config);
      // Dims the activity window to half opacity while the board is shown; onStart, onCancel and
      // the dismiss listener set it back to 1.
      setBackgroundAlpha(activity, 0.5f);
      config.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss(){
          setBackgroundAlpha(activity,1);
        }
      });
      // Replies at once, before the user picks anything, so the share outcome is never reported
      // back for this method.
      result.success(null);

    } else if (call.method.equals("shareToPlatform")) {
      // The type and platform arguments must be non-null: type.equals and the String switch both
      // throw NullPointerException on null.
      String type = call.argument("type");
      String title = call.argument("title");
      String url = call.argument("url");
      String icon = call.argument("icon");
      String desc = call.argument("desc");
      String platform = call.argument("platform");

      final ShareAction share = new ShareAction(activity);
      // The Dart call is answered from these callbacks rather than from onMethodCall. The reply
      // waits for the share to end and carries "success", "error" or "cancel"; onStart sends
      // nothing.
      UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
          result.success("success");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
          result.success("error");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
          result.success("cancel");
        }
      };

      SHARE_MEDIA sharePlatform = SHARE_MEDIA.WEIXIN;

      // Maps the channel's platform names to SHARE_MEDIA. Any unknown name falls back to WEIXIN;
      // for example, "facebook" shares to the WeChat session.
      switch (platform) {
        case "wxsession":
          sharePlatform = SHARE_MEDIA.WEIXIN;
          break;
        case "wxtimeline":
          sharePlatform = SHARE_MEDIA.WEIXIN_CIRCLE ;
          break;
        case "qq":
          sharePlatform= SHARE_MEDIA.QQ;
          break;
        case "qzone":
          sharePlatform = SHARE_MEDIA.QZONE;
          break;
        case "sina":
          sharePlatform = SHARE_MEDIA.SINA;
          break;
        default:
          sharePlatform = SHARE_MEDIA.WEIXIN;
      }
      // Only the exact string "image" selects an image share; any other type shares url as a web
      // link.
      if (type.equals("image")) {
        String imageBase64 = call.argument("image");

        // The same decoded bytes back both the full image and its thumbnail. The thumbnail is
        // scaled, and both are encoded as JPEG.
        byte[] bt = base64ToBytes(imageBase64);
        UMImage image = new UMImage(activity, bt);
        UMImage thumb = new UMImage(activity, bt);

        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        thumb.compressFormat = Bitmap.CompressFormat.JPEG;
        image.compressFormat = Bitmap.CompressFormat.JPEG;

        image.setThumb(thumb);

        share.setPlatform(sharePlatform).withMedia(image).setCallback(listener).share();

      } else {
        // The link is built as on the share board: title, thumbnail and description are set only
        // when non-empty.
        UMWeb web = new UMWeb(url);
        if (!TextUtils.isEmpty(title)) {
          web.setTitle(title);
        }
        if (!TextUtils.isEmpty(icon)) {
          UMImage thumb = new UMImage(activity, icon);
          web.setThumb(thumb);
        }
        if (!TextUtils.isEmpty(desc)) {
          web.setDescription(desc);
        }

        share.setPlatform(sharePlatform).withMedia(web).setCallback(listener).share();
      }
    } else {
      // Unknown method names are logged and reported to the caller as not implemented.
      Log.e("UMShareTo"," Call undifined method!");
      result.notImplemented();
    }
  }

  //设置添加屏幕的背景透明度
  public void setBackgroundAlpha(Activity flutterActivity, float bgAlpha) {
    // Reads the window's LayoutParams, changes alpha and writes them back. The alpha applies to
    // the whole window, so 0.5 dims it and 1 makes it fully opaque.
    WindowManager.LayoutParams lp = flutterActivity.getWindow().getAttributes();
    lp.alpha = bgAlpha; //0.0-1.0
    flutterActivity.getWindow().setAttributes(lp);
  }

  public byte[] base64ToBytes(String base64) {
    // Decodes with NO_WRAP. Base64.decode throws IllegalArgumentException on malformed input.
    byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
    for (int i = 0; i < bytes.length; ++i) {
      if (bytes[i] < 0) {
        bytes[i] += 256;
      }
    }
    return bytes;
  }
}
