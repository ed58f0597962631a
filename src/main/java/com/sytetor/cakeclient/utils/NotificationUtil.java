/*
 * Posts the app's status-bar notifications for push events. Each notification is built by
 * createNotification, which applies the user's sound and vibration settings. Each also carries a
 * broadcast PendingIntent to OrderReceiver whose push_type extra tells which event was tapped.
 * Per-event notifications take fresh ids from the shared notificationId counter. Order-change
 * notifications reuse id 0, so a newer one replaces the older, and a short-lived notice under id 1
 * is cleared by a timer.
 */
package com.sytetor.cakeclient.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.sytetor.cakeclient.CakeApplication;
import com.sytetor.cakeclient.Constants;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.receiver.OrderReceiver;

import java.util.List;
import java.util.Timer;

public class NotificationUtil {

    /**
     * Next id and PendingIntent request code for per-event notifications. It only grows from 2, so
     * it stays clear of ids 0 and 1, which are used below.
     */
    private static int notificationId = 2;

    private static String TAG = "NotificationUtil";
	
	/**
	 * Never reassigned, so every order-change notification replaces the previous one.
	 */
	private static int groupNotificationId = 0;

	private static final Timer clearTimer = new Timer(true);

    /**
     * When the app's sound or vibration mode is 0, the default sound or vibration is dropped.
     */
    private static Notification createNotification(Context ctx, String tickerText) {
        int icon = R.drawable.ic_launcher;
        long when = System.currentTimeMillis();

        Notification notification = new Notification(icon, tickerText, when);
        // All defaults are set first and only the sound or vibration bit is cleared, so lights
        // stay on; with sound off the result is DEFAULT_VIBRATE | DEFAULT_LIGHTS.
        notification.defaults = Notification.DEFAULT_ALL;
        if (CakeApplication.getInstance().getSoundMode() == Constants.MODE_OFF) {
            notification.defaults &= ~Notification.DEFAULT_SOUND;
        }
        if (CakeApplication.getInstance().getVibrationMode() == Constants.MODE_OFF) {
            notification.defaults &= ~Notification.DEFAULT_VIBRATE;
        }
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    /**
     * Builds a notification without posting it; its PendingIntent takes the next request code.
     */
    private static Notification buildNotification(Context ctx, String title, String content, int type) {
        Notification n = createNotification(ctx, title);

        // chooses the text shown in the notification body
        switch (type) {
            // Type 0 and unknown values clear the body, types 1 and 3 keep the title, and type 2
            // shows content. The ticker already took the original title.
            case 0:
                title = "";
                break;
            case 1:
                break;
            case 2:
                title = content;
                break;
            case 3:
                break;
            default:
                title = "";
                break;
        }

        Intent intent = new Intent(ctx, OrderReceiver.class);
        intent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.putExtra("push_type", "1");

        // A new request code on each call keeps Android from returning an earlier matching
        // PendingIntent, which with flags 0 would keep that intent's extras.
        PendingIntent contentIntent = PendingIntent.getBroadcast(ctx, notificationId++, intent, 0);
        n.setLatestEventInfo(ctx, "恋味", title, contentIntent);
        return n;
    }

    public static void cancelAll(Context ctx) {
        NotificationManager notifyManager =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyManager.cancelAll();
    }

    /**
     * Shows ex as both ticker and body. Unlike the other notify methods, its intent carries no
     * push_type extra.
     */
    public static void notifyWithExtra(Context ctx, NotificationManager notifyManager, String title, String ex) {
        Notification notifyDetails = createNotification(ctx, ex);
        Intent intent = new Intent(ctx, OrderReceiver.class);
        intent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);

        // One counter value serves as both request code and notification id and then advances.
        // Each call thus gets its own PendingIntent and its own entry instead of replacing an
        // earlier one.
        PendingIntent contentIntent = PendingIntent.getBroadcast(ctx, notificationId, intent, 0);
        notifyDetails.setLatestEventInfo(ctx, "恋味", ex, contentIntent);
        notifyManager.notify(notificationId++, notifyDetails);
    }

    public static void notifyFound(Context ctx, NotificationManager notifyManager, String title, String extra) {
        Notification notifyDetails = createNotification(ctx, title);

        Intent intent = new Intent(ctx, OrderReceiver.class);
        intent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.putExtra("push_type", "5");
        // found_id travels in the tapped intent together with push_type 5.
        intent.putExtra("found_id", extra);

        PendingIntent contentIntent = PendingIntent.getBroadcast(ctx, notificationId, intent, 0);
        notifyDetails.setLatestEventInfo(ctx, "恋味", title, contentIntent);
        notifyManager.notify(notificationId++, notifyDetails);
    }

    public static void notifyPushType4(Context ctx, NotificationManager notifyManager, String title) {
        Notification notifyDetails = createNotification(ctx, title);

        Intent intent = new Intent(ctx, OrderReceiver.class);
        intent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // notifyPushType4, notifyPushType3 and notifyPushType2 differ only in this push_type
        // value.
        intent.putExtra("push_type", "4");

        PendingIntent contentIntent = PendingIntent.getBroadcast(ctx, notificationId, intent, 0);
        notifyDetails.setLatestEventInfo(ctx, "恋味", title, contentIntent);
        notifyManager.notify(notificationId++, notifyDetails);
    }

    public static void notifyPushType3(Context ctx, NotificationManager notifyManager, String title) {
        Notification notifyDetails = createNotification(ctx, title);

        Intent intent = new Intent(ctx, OrderReceiver.class);
        intent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.putExtra("push_type", "3");

        PendingIntent contentIntent = PendingIntent.getBroadcast(ctx, notificationId, intent, 0);
        notifyDetails.setLatestEventInfo(ctx, "恋味", title, contentIntent);
        notifyManager.notify(notificationId++, notifyDetails);
    }

    public static void notifyPushType2(Context ctx, NotificationManager notifyManager, String title) {
        Notification notifyDetails = createNotification(ctx, title);

        Intent intent = new Intent(ctx, OrderReceiver.class);
        intent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.putExtra("push_type", "2");

        PendingIntent contentIntent = PendingIntent.getBroadcast(ctx, notificationId, intent, 0);
        notifyDetails.setLatestEventInfo(ctx, "恋味", title, contentIntent);
        notifyManager.notify(notificationId++, notifyDetails);
    }

    /**
     * With exactly one order the title is shown as is. Otherwise a short-lived notice is posted
     * under id 1 first and the body becomes the count text; for example, three orders give a body
     * containing 3. An empty list also takes this branch, with a count of 0, and a null list
     * throws.
     */
    public static void notifyOrderChanges(Context ctx, NotificationManager notifyManager, String title, List<String> ordNoList) {
        Notification notification = null;
        if (ordNoList.size() == 1) {
            notification = buildNotification(ctx, title, "", 1);
        } else {
            scheduleNotificationClear(ctx, notifyManager, title);
            notification = buildNotification(ctx, title, "您有" + ordNoList.size() + "条订单状态变更", 2);
        }
		notifyManager.notify(groupNotificationId, notification);
	}
	
	private static void scheduleNotificationClear(Context ctx, NotificationManager notifyManager, String title){
        // Type 3 keeps the title as body text; NotificationCancelTask later removes this id 1
        // notice.
        Notification n = buildNotification(ctx, title, "", 3);
		notifyManager.notify(1, n);
        NotificationCancelTask task = new NotificationCancelTask(notifyManager);
        // One shared daemon timer, first run after 500 ms. The task cancels itself on that run, so
        // the 1000 ms period never repeats.
        clearTimer.schedule(task, 500l, 1000l);
    }
}
