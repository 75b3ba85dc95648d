/*
 * Turns push-service broadcasts into log lines, a local notification or an opened screen.
 * onReceive dispatches on the intent action. A custom message goes to processNotification, which
 * parses the message JSON, posts a notification and picks its tap target. A tapped notification
 * starts an activity directly. Both paths pick the screen the same way: Rebate == 1 first, then
 * OpenStore == 1, else the message center. Two static helpers stand apart from this flow: one
 * reads a Drawable from a URL, and one formats every bundle extra as text.
 */
package com.welderex.yo.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.welderex.yo.R;
import com.welderex.yo.activity.person.catipal.AccountManageActivity;
import com.welderex.yo.activity.person.distribution.SPBranchShopActivity;
import com.welderex.yo.activity.person.distribution.SPDistributionAllOrderActivity;
import com.welderex.yo.activity.person.user.SPMessageNoticeActivity;
import com.welderex.yo.activity.shop.SPProductShowListActivity;
import com.welderex.yo.activity_new.person.msge.view.SPMessageCenterActivityNew;
import com.welderex.yo.model.SPMessageListData;
import com.welderex.yo.utils.SMobileLog;
import com.welderex.yo.utils.SPJsonUtil;
import com.welderex.yo.utils.SPUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class jPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception in the dispatch is printed and swallowed, so the receiver always returns
        // normally. For example, getExtras() returns null for an intent without extras, and the
        // first bundle read then throws.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

                SMobileLog.e(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

                SMobileLog.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processNotification(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                SMobileLog.e(TAG, "[MyReceiver] 接收到推送下来的通知");

                // Bundle.getInt returns 0 when the key is absent, so a missing id logs as 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

                SMobileLog.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                SMobileLog.e(TAG, "[MyReceiver] 用户点击打开了通知");
                // These -1 defaults only last when the extra string is empty. JSONObject.optInt
                // returns 0 for a missing key, so {"OpenStore":1} gives rebate 0 and openStore 1,
                // which opens the branch shop.
                int rebate = -1;
                int openStore = -1;
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                if (!ExampleUtil.isEmpty(extra)) {
                    try {
                        JSONObject extraJson = new JSONObject(extra);
                        rebate = extraJson.optInt("Rebate");
                        openStore = extraJson.optInt("OpenStore");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent i;
                // Rebate is tested first, so when both flags are 1 the distribution orders screen
                // wins.
                if (rebate == 1) {
                    i = new Intent(context, SPDistributionAllOrderActivity.class);
                } else if (openStore == 1) {
                    i = new Intent(context, SPBranchShopActivity.class);
                } else {
                    i = new Intent(context, SPMessageCenterActivityNew.class);
                }
                // NEW_TASK is needed to start an activity from a receiver's non-Activity context.
                // CLEAR_TOP reuses an existing instance of the target and finishes the activities
                // above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                SMobileLog.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                SMobileLog.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                SMobileLog.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and posts at most one notification from the custom-message JSON. Nothing is shown
     * unless the "data" object parses into a model.
     */
    private void processNotification(Context context, Bundle bundle) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // Android O and later drop notifications that have no channel. Creating a channel with an
        // id that already exists keeps that channel, so calling this for every message is
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id string must equal the one passed to the builder on the next line.
            NotificationChannel mChannel = new NotificationChannel(String.valueOf(139810), SPUtils.getAppName(context), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(context, String.valueOf(139810));
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        SPMessageListData data = null;
        int category = -1;
        int rebate = -1;
        int openStore = -1;
        // Routing here reads the message body itself, not the EXTRA field used when a notification
        // is tapped.
        String notificationExtra = bundle.getString("cn.jpush.android.MESSAGE");
        if (!ExampleUtil.isEmpty(notificationExtra)) {
            try {
                JSONObject messageObj = new JSONObject(notificationExtra);
                // getInt, unlike optInt, throws when a key is missing or not numeric. Then the
                // keys that follow are never read and data stays null, so a payload without
                // category, Rebate or OpenStore posts nothing. A category read before the throw
                // keeps its value.
                category = messageObj.getInt("category");
                rebate = messageObj.getInt("Rebate");
                openStore = messageObj.getInt("OpenStore");
                // A negative category never builds data, so no notification is shown.
                if (category >= 0) {
                    data = SPJsonUtil.fromJsonToModel(messageObj.getJSONObject("data"), SPMessageListData.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (data != null) {
            builder.setContentTitle(data.getMessageDataTitle())
                    .setContentText(data.getMessageDataDiscription())
                    .setTicker(data.getMessageDataTitle())
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.appicon);

            // Records whether a category-specific tap target was set, so the fallback below does
            // not replace it.
            boolean routed = false;
            // Category 2 opens the product list for the message's goods id. Without a goods id
            // this target is skipped.
            if (category == 2 && data.getMessageDataGoodsId() != null) {
                Intent goodDetail = new Intent(context, SPProductShowListActivity.class);
                goodDetail.putExtra("goodsId", data.getMessageDataGoodsId());
                goodDetail.setAction(Intent.ACTION_MAIN);
                goodDetail.addCategory(Intent.CATEGORY_LAUNCHER);
                goodDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Every PendingIntent here uses request code 0 with FLAG_UPDATE_CURRENT. A later
                // one with the same class, action and category reuses the earlier one and replaces
                // its extras instead of adding a second.
                PendingIntent goodDetailPendingIntent = PendingIntent.getActivity(context, 0, goodDetail, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(goodDetailPendingIntent);
                routed = true;
            }
            if (category == 4 && data.getMessageDataChangeType() != null) {
                // For category 4, change types "1" and "2" both open account management, and "3"
                // opens the product list. Any other value leaves routed false, so the fallback
                // applies.
                switch (data.getMessageDataChangeType()) {
                    case "1":
                        Intent bankCard = new Intent(context, AccountManageActivity.class);
                        bankCard.putExtra("goodsId", data.getMessageDataGoodsId());
                        bankCard.setAction(Intent.ACTION_MAIN);
                        bankCard.addCategory(Intent.CATEGORY_LAUNCHER);
                        bankCard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        PendingIntent bankCardPendingIntent = PendingIntent.getActivity(context, 0, bankCard, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(bankCardPendingIntent);
                        routed = true;
                        break;
                    case "2":
                        Intent withdraw = new Intent(context, AccountManageActivity.class);
                        withdraw.putExtra("goodsId", data.getMessageDataGoodsId());
                        withdraw.setAction(Intent.ACTION_MAIN);
                        withdraw.addCategory(Intent.CATEGORY_LAUNCHER);
                        withdraw.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        PendingIntent withdrawPendingIntent = PendingIntent.getActivity(context, 0, withdraw, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(withdrawPendingIntent);
                        routed = true;
                        break;
                    case "3":
                        Intent preOrder = new Intent(context, SPProductShowListActivity.class);
                        preOrder.putExtra("goodsId", data.getMessageDataGoodsId());
                        preOrder.setAction(Intent.ACTION_MAIN);
                        preOrder.addCategory(Intent.CATEGORY_LAUNCHER);
                        preOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        PendingIntent preOrderPendingIntent = PendingIntent.getActivity(context, 0, preOrder, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(preOrderPendingIntent);
                        routed = true;
                        break;
                }
            }
            // Category 0 opens the notice list. fragmentIndex is always 0 here, because this
            // branch only runs when category is 0.
            if (category == 0) {
                Intent toNoticeList = new Intent(context, SPMessageNoticeActivity.class);
                toNoticeList.putExtra("fragmentIndex", category);
                toNoticeList.addCategory(Intent.CATEGORY_LAUNCHER);
                toNoticeList.setAction(Intent.ACTION_MAIN);
                toNoticeList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                PendingIntent toMessageCenter = PendingIntent.getActivity(context, 0, toNoticeList, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(toMessageCenter);
                routed = true;
            }
            // Same routing as a tapped JPush notification: Rebate == 1 first, then OpenStore == 1,
            // else the message center unless a category-specific target was already set.
            Intent i;
            if (rebate == 1) {
                i = new Intent(context, SPDistributionAllOrderActivity.class);
            } else if (openStore == 1) {
                i = new Intent(context, SPBranchShopActivity.class);
            } else {
                i = new Intent(context, SPMessageCenterActivityNew.class);
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.setAction(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // This is built even when it will not be attached.
            PendingIntent toMessageCenter = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            // The Rebate and OpenStore flags override any category target. The message center is
            // used only when nothing was routed. Example: category 2 with a goods id and both
            // flags 0 keeps the product list, but Rebate 1 replaces it with the orders screen.
            if (!routed || rebate == 1 || openStore == 1) {
                builder.setContentIntent(toMessageCenter);
            }
            // decodeFile treats the cover as a local file path. A value that is not a readable
            // image decodes to null.
            if (data.getMessageDataCover() != null) {
                builder.setLargeIcon(BitmapFactory.decodeFile(data.getMessageDataCover()));
            }
            // The fixed id 5270 makes each new message replace the previous notification instead
            // of stacking.
            manager.notify(5270, builder.build());
        }
    }

    /**
     * Opens the URL and builds a Drawable from its content stream. A malformed URL or failed
     * connection is caught as an IOException, and the stream then stays null. getContent does
     * network I/O, so it cannot run on Android's main thread.
     */
    public static Drawable loadImageFromUrl(String url) {
        URL imageUrl = null;
        InputStream stream = null;
        try {
            imageUrl = new URL(url);
            stream = (InputStream) imageUrl.getContent();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // The stream is closed only after decoding, because createFromStream reads from it.
        Drawable drawable = Drawable.createFromStream(stream, "src");
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Writes one "key, value" line per extra, using the typed getter each known key needs. The
        // EXTRA JSON is split into one line per inner key. An empty EXTRA is logged and skipped,
        // and invalid JSON is logged while the other lines are kept.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // continue skips this key without adding a line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        // keys() iterates the JSON object's keys in an unspecified order, so line
                        // order can differ between runs.
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    SMobileLog.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key is read as a String. Bundle.getString returns null for a
                // non-String value, which prints as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
