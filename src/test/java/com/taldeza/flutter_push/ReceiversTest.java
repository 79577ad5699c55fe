/*
 * Calls each push SDK's receiver and service callbacks directly, and opens PushTransferActivity as
 * a notification click would. It checks the tokens, arrivals and opens that reach Dart, and the
 * logged JPush operation results. Every test starts with Dart marked ready, so sends go straight
 * to received instead of the open cache. sent() settles pending work, then takes and clears what
 * was sent, so each assertion sees only its own test's traffic.
 */
package com.taldeza.flutter_push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import com.heytap.mcssdk.mode.SptDataMessage;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.taldeza.flutter_push.receiver.MiPushReceiver;
import com.taldeza.flutter_push.receiver.MyJPushMessageReceiver;
import com.taldeza.flutter_push.receiver.PushMessageReceiverImpl;
import com.taldeza.flutter_push.receiver.PushMsgReceiver;
import com.taldeza.flutter_push.services.PushMessageService;
import com.vivo.push.model.UPSNotificationMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private DartSide dart;

    @Before
    public void dartIsReady() throws Exception {
        // setComplete comes before any callback. Without it, opens would wait in the cache and
        // never show in sent().
        dart = new DartSide();
        dart.call("jpush", "setComplete", null);
    }

    private String sent() throws InterruptedException {
        DartSide.settle();
        String sent = dart.received.toString();
        dart.received.clear();
        return sent;
    }

    /**
     * The transfer activity must finish itself after the click in every case, even when it sends
     * and starts nothing.
     */
    private void click(Intent intent) throws InterruptedException {
        intent.setClass(dart.app, PushTransferActivity.class);
        Activity transfer = Robolectric.buildActivity(PushTransferActivity.class, intent).setup().get();
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void notificationClickLaunchesTheAppAndOpensTheExtra() throws Exception {
        click(new Intent().putExtra("extra", "e1"));
        assertEquals("[jpush onOpenNotification {extra=e1}]", sent());
        assertEquals(DartSide.HostActivity.class.getName(), shadowOf(dart.app).getNextStartedActivity().getComponent().getClassName());
        // When the intent has both a data Uri and an extra, the Uri's extra query parameter (u1)
        // is sent instead of the intent extra (e2).
        click(new Intent().putExtra("extra", "e2").setData(Uri.parse("app://push?extra=u1")));
        assertEquals("[jpush onOpenNotification {extra=u1}]", sent());
        // Clears what earlier clicks started, so the null check below sees only what the
        // empty-extra click launches.
        shadowOf(dart.app).clearNextStartedActivities();
        // An empty extra sends nothing and launches nothing.
        click(new Intent().putExtra("extra", ""));
        assertEquals("[]", sent());
        assertNull(shadowOf(dart.app).getNextStartedActivity());
    }

    @Test
    public void jpushReceiver() throws Exception {
        MyJPushMessageReceiver receiver = new MyJPushMessageReceiver();
        NotificationMessage message = new NotificationMessage();
        // The extras string is forwarded unchanged both when the notification arrives and when it
        // is opened.
        message.notificationExtras = "{\"k\":1}";
        receiver.onRegister(dart.app, "j1");
        receiver.onNotifyMessageArrived(dart.app, message);
        receiver.onNotifyMessageOpened(dart.app, message);
        assertEquals("[jpush resultPushToken {jpushToken=j1}, jpush onReceiveMessage {extra={\"k\":1}},"
                + " jpush onOpenNotification {extra={\"k\":1}}]", sent());
    }

    @Test
    public void jpushResultsAreReportedWithTheirValuesOrErrorCode() {
        MyJPushMessageReceiver receiver = new MyJPushMessageReceiver();
        // The arguments are sequence, error code, alias, tags and mobile number. The second
        // result's non-zero code makes it a failure.
        receiver.onAliasOperatorResult(dart.app, new JPushMessage(200, 0, "a1", null, null));
        receiver.onTagOperatorResult(dart.app, new JPushMessage(200, 6002, null, Collections.singleton("t1"), null));
        // Read from Robolectric's captured log, with the tag and message of both lines checked.
        String logged = ShadowLog.getLogs().toString();
        assertTrue(logged, logged.contains("别名操作成功") && logged.contains("sequence=200,msg=a1"));
        assertTrue(logged, logged.contains("标签操作失败") && logged.contains("sequence=200,code=6002"));
    }

    @Test
    public void xiaomiReceiver() throws Exception {
        MiPushReceiver receiver = new MiPushReceiver();
        receiver.onCommandResult(dart.app, new MiPushCommandMessage("register", Arrays.asList("x1"), 0));
        // A register command with a non-zero result code sends no token, so only x1 reaches Dart.
        receiver.onCommandResult(dart.app, new MiPushCommandMessage("register", Arrays.asList("x2"), 70000001));
        MiPushMessage message = new MiPushMessage(Collections.singletonMap("extras", "e1"));
        // Arrival sends the bare extras value, while a click sends the whole extras map as JSON.
        receiver.onNotificationMessageArrived(dart.app, message);
        receiver.onNotificationMessageClicked(dart.app, message);
        assertEquals("[jpush resultPushToken {xiaomiToken=x1}, jpush onReceiveMessage {extra=e1},"
                + " jpush onOpenNotification {extra={\"extras\":\"e1\"}}]", sent());
    }

    @Test
    public void meizuReceiver() throws Exception {
        PushMsgReceiver receiver = new PushMsgReceiver();
        receiver.onRegister(dart.app, "m1");
        receiver.onNotificationArrived(dart.app, new MzPushMessage("e1"));
        receiver.onNotificationClicked(dart.app, new MzPushMessage("e2"));
        assertEquals("[jpush resultPushToken {meiZuToken=m1}, jpush onReceiveMessage {extra=e1},"
                + " jpush onOpenNotification {extra=e2}]", sent());
    }

    @Test
    public void vivoReceiverAndOppoService() throws Exception {
        PushMessageReceiverImpl receiver = new PushMessageReceiverImpl();
        receiver.onReceiveRegId(dart.app, "v1");
        // The vivo receiver reports a click as an open, and the OPPO service reports a data
        // message as a received message.
        receiver.onNotificationMessageClicked(dart.app, new UPSNotificationMessage(7, "e1"));
        new PushMessageService().processMessage(dart.app, new SptDataMessage("e2"));
        assertEquals("[jpush resultPushToken {vivoToken=v1}, jpush onOpenNotification {extra=e1},"
                + " jpush onReceiveMessage {extra=e2}]", sent());
    }
}
