/*
 * Sends JPush-style broadcasts to the application and checks what they produce through Robolectric
 * shadows: a posted notification for a custom message, or a started activity for an opened
 * notification. A separate test checks that PushService resolves for the SDK's service action.
 * Each push sends its broadcast and then idles the main looper, so the receiver has run before any
 * assertion.
 */
package com.welderex.yo.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.person.distribution.SPBranchShopActivity;
import com.welderex.yo.activity.person.distribution.SPDistributionAllOrderActivity;
import com.welderex.yo.activity_new.person.msge.view.SPMessageCenterActivityNew;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** JPush broadcasts reach jPushReceiver through the manifest's filter; the push service is declared. */
public class JPushReceiverTest extends ShopTestBase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The package name is added as a category because the manifest's filter matches on it; the
     * JSON goes in the given extra key.
     */
    private static void push(String action, String key, String json) {
        app().sendBroadcast(new Intent(action).addCategory(app().getPackageName()).putExtra(key, json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification shown() {
        // Reads the notification posted under id 5270, or null when none has been posted.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5270);
    }

    /**
     * Reads the component the notification's content PendingIntent would start.
     */
    private static String target(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void aCustomMessageBecomesANotificationOpeningItsScreen() {
        // A payload without an OpenStore key must post no notification.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE",
                "{\"category\":1,\"Rebate\":0,\"data\":{\"title\":\"秒杀\",\"description\":\"十点开抢\"}}");
        assertNull(shown());
        // With OpenStore present, the payload's title and description become the notification's
        // title and text.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE",
                "{\"category\":1,\"Rebate\":0,\"OpenStore\":0,\"data\":{\"title\":\"秒杀\",\"description\":\"十点开抢\"}}");
        Notification n = shown();
        assertEquals("秒杀", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("十点开抢", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SPMessageCenterActivityNew.class.getName(), target(n));
        // Rebate 1 routes to the distribution orders, and reusing the same id replaces the earlier
        // notification.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE",
                "{\"category\":0,\"Rebate\":1,\"OpenStore\":0,\"data\":{\"title\":\"佣金到账\",\"description\":\"+5.00\"}}");
        assertEquals(SPDistributionAllOrderActivity.class.getName(), target(shown()));
    }

    @Test
    public void anOpenedNotificationStartsTheScreenItsExtraNames() {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"OpenStore\":1}");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SPBranchShopActivity.class.getName(), started.getComponent().getClassName());
        // The activity is started from outside any activity, so it must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"Rebate\":1}");
        assertEquals(SPDistributionAllOrderActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // An empty extra falls back to the message center.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "");
        assertEquals(SPMessageCenterActivityNew.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePushServiceAnswersTheSdksAction() {
        // The package restriction limits resolution to services declared by this app.
        ResolveInfo info = app().getPackageManager().resolveService(
                new Intent("cn.jiguang.user.service.action").setPackage(app().getPackageName()), 0);
        assertEquals(PushService.class.getName(), info.serviceInfo.name);
    }
}
