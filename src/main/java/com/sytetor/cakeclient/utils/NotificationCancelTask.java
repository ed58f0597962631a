/*
 * Timer task that removes the notification posted under id 1 and then cancels itself. A repeating
 * schedule therefore runs it only once.
 */
package com.sytetor.cakeclient.utils;

import android.app.NotificationManager;

import java.util.TimerTask;

final class NotificationCancelTask extends TimerTask {

    final NotificationManager manager;

    NotificationCancelTask(NotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.cancel(1);
        this.cancel();
    }
}
