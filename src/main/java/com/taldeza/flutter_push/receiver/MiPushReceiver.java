/*
 * Receives callbacks from the mipush SDK and passes them to the plugin. An arrived notification
 * hands only its "extras" value to FlutterPushPlugin.instance. A clicked notification hands its
 * whole extra map, as JSON, to UpsPushManager. A successful register command reports its ID as
 * "xiaomiToken". Pass-through messages and register results are ignored.
 */
package com.taldeza.flutter_push.receiver;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.taldeza.flutter_push.FlutterPushPlugin;
import com.taldeza.flutter_push.UpsPushManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

public class MiPushReceiver extends PushMessageReceiver {

    /**
     *  在通知栏出现后，收到的小米辅助通道回调函数。
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Only the value under the "extras" key goes on; when the key is absent, Map.get yields
        // null and that null is passed along. FlutterPushPlugin.instance must already be set,
        // since there is no try here to catch a NullPointerException.
        String customContent = message.getExtra().get("extras");
        FlutterPushPlugin.instance.callBackMessageReceived(customContent);
    }

    /**
     *  直接收到透传消息的小米辅助通道回调函数。
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

    }
    /**
     *   当用户点击了通知栏上消息时的小米辅助通道回调函数。
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        try {
            Map<String,String> extra = message.getExtra();
            // Unlike arrival, the whole extra map is serialized with fastjson, so the opener gets
            // every key and not just "extras". Any exception thrown here is caught and printed.
            UpsPushManager.getInstance(context.getApplicationContext()).openNotification(JSON.toJSONString(extra));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     *   token获取回调接口
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Only a "register" command with result code 0 counts as success; other commands and
        // failed registrations are dropped. In that case the first command argument holds the
        // registration ID.
        if ("register".equals(command) && message.getResultCode() == 0L) {
            String regId = arguments.get(0);
            FlutterPushPlugin.instance.callBackPushToken("xiaomiToken",regId);
        }
    }

    /**
     * 收到客户端向服务器注册结果时的小米辅助通道回调函数。
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {

    }
}
