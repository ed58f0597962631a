/*
 * Turns JPush broadcasts into local notifications and, when a notification is tapped, opens the
 * matching screen. onReceive dispatches on the intent action. handleMessage reads the JSON extras,
 * checks them against the current user and calls NotificationUtil, while the open methods build
 * activity intents. The static pendingOrderIds list links the two paths: each type 1 order message
 * adds its id and reposts a notification with the whole list, and tapping a type 1 notification
 * reads the list to pick the screen and then clears it.
 */
package com.sytetor.cakeclient.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.sytetor.cakeclient.CakeApplication;
import com.sytetor.cakeclient.activity.FoundDetailActivity;
import com.sytetor.cakeclient.activity.MainActivity;
import com.sytetor.cakeclient.activity.OrderDetailActivity;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.utils.NotificationUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderReceiver extends BroadcastReceiver {
    private String logTag = "OrderReceiver";
    /**
     * Static, so ids collected from earlier messages are still there when a later broadcast
     * reports a tap. Ids are kept in arrival order and added without checks, so duplicates and
     * empty strings can occur.
     */
    private static List<String> pendingOrderIds;
    /**
     * Fetched lazily at the start of onReceive, before either handler runs, because handleMessage
     * passes it to every NotificationUtil call.
     */
    private NotificationManager notificationManager;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (pendingOrderIds == null) {
            pendingOrderIds = new ArrayList<String>();
        }
        Bundle bundle = intent.getExtras();
        Log.d(logTag, "onReceive - " + intent.getAction());
        // Only a custom message or a tapped notification leads to further work. Any action not
        // listed here also empties the pending order list.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(logTag, "JPush用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(logTag, "接受到推送下来的自定义消息");
            handleMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(logTag, "接受到推送下来的通知");
            handleNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(logTag, "用户点击打开了通知");
            // push_type is read from the tapped intent's own extras. 1 opens order detail; 2, 3
            // and 4 open MainActivity with action 26, 27 or 25; 5 opens found detail; anything
            // else, or a missing value, opens the main screen.
            String pushType = intent.getStringExtra("push_type");
            Log.i(logTag, "push_type ---> " + pushType);
            if ("1".equals(pushType)) {
                openOrderDetail(context);
                // Cleared only after the intent is started, because openOrderDetail reads the list
                // size and first id; clearing earlier would always fall through to the plain main
                // screen.
                pendingOrderIds.clear();
            } else if("2".equals(pushType)) {
                openMainWithAction26(context);
            } else if("3".equals(pushType)) {
                openMainWithAction27(context);
            } else if("4".equals(pushType)) {
                openMainWithAction25(context);
            } else if ("5".equals(pushType)) {
                String foundId = intent.getStringExtra("found_id");
                openFoundDetail(context, foundId);
            } else {
                openMainHome(context);
            }
        } else {
            pendingOrderIds.clear();
            Log.d(logTag, "Unhandled intent - " + intent.getAction());
        }
    }

    // 把所有的 intent extra 数据拼成字符串
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Bundle.getString returns null for a value of another type, so the notification id is
        // read as an int and the connection flag as a boolean to log their real values.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }

            else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }

            else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * content_type 5 posts a found notification using activity_id, whether or not anyone is logged
     * in. Other types post only when a user is logged in and user_id is non-empty and equal to
     * that user's id. With two earlier order messages pending, a third type 1 message makes the
     * list three ids long, and the notification is built from all three.
     */
    private void handleMessage(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        Log.i(logTag, "title -> " + title + " message -> " + message);
        bundleToString(bundle);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.i(logTag, "extras -> " + extras);
        User user = CakeApplication.getInstance().getCurrentUser();
        try {
            JSONObject json = new JSONObject(extras);
            // optString yields an empty string for a missing key. A missing content_type therefore
            // reaches the notifyWithExtra branch, and a missing user_id skips posting.
            String pushType = json.optString("content_type");
            Log.i(logTag, "content_type ---> " + pushType);
            if (!"5".equals(pushType)) {
                String userId = json.optString("user_id");
                if (user != null && user.getUser_id() != null && !"".equals(userId)) {
                    if (user.getUser_id().equals(userId)) {
                        if ("1".equals(pushType)) {
                            String orderId = json.optString("order_id");
                            pendingOrderIds.add(orderId);
                            NotificationUtil.notifyOrderChanges(context, notificationManager, message, pendingOrderIds);
                            Log.i(logTag, "order_id size ---> " + pendingOrderIds.size());
                        } else if("2".equals(pushType)) {
                            NotificationUtil.notifyPushType2(context, notificationManager, message);
                        } else if ("3".equals(pushType)) {
                            NotificationUtil.notifyPushType3(context, notificationManager, message);
                        } else if ("4".equals(pushType)) {
                            NotificationUtil.notifyPushType4(context, notificationManager, message);
                        } else {
                            NotificationUtil.notifyWithExtra(context, notificationManager, title, message);
                        }
                    }
                }
            } else {
                String foundId = json.optString("activity_id");
                NotificationUtil.notifyFound(context, notificationManager, message, foundId);
            }
        } catch (Exception e) {
            Log.w(logTag, "Unexpected: extras is not a valid json", e);
            return;
        }

    }

    /**
     * Reads the title, alert text and extras of a received notification and logs them; nothing is
     * posted or stored.
     */
    private void handleNotification(Context context, Bundle bundle) {
        Log.i(logTag, "receivingNotification");
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        Log.d(logTag, " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        Log.d(logTag, "message : " + message);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.d(logTag, "extras : " + extra);
    }

    private void openMainWithAction27(Context context) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setAction("27");
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's non-activity
        // context. CLEAR_TOP brings an existing MainActivity forward by finishing the activities
        // above it.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }

    private void openMainHome(Context context) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }

    private void openMainWithAction26(Context context) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setAction("26");
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }

    private void openMainWithAction25(Context context) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setAction("25");
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }

    /**
     * Only an empty foundId falls back to the main screen. A missing extra arrives as null and
     * still opens FoundDetailActivity.
     */
    private void openFoundDetail(Context context, String foundId) {
        if (!"".equals(foundId)) {
            Intent foundIntent = new Intent(context, FoundDetailActivity.class);
            foundIntent.putExtra("found_id", foundId);
            foundIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(foundIntent);
        } else {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }
    }

    /**
     * Picks the target from the pending count. One id opens OrderDetailActivity with that id, two
     * or more open MainActivity with action 25 (the same as push_type 4), and an empty list opens
     * plain MainActivity.
     */
    private void openOrderDetail(Context context) {
        Intent orderDetailIntent = null;
        if (pendingOrderIds.size() == 1) {
            orderDetailIntent = new Intent(context, OrderDetailActivity.class);
            orderDetailIntent.putExtra("order_id", pendingOrderIds.get(0));
        } else if (pendingOrderIds.size() > 1) {
            orderDetailIntent = new Intent(context, MainActivity.class);
            orderDetailIntent.setAction("25");
        }
        if (orderDetailIntent == null) {
            orderDetailIntent = new Intent(context, MainActivity.class);
        }
        orderDetailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(orderDetailIntent);
    }
}
