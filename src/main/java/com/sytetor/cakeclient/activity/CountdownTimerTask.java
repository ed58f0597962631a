/*
 * Fires on the Timer's background thread and only sends message 1 to UserActivity's handler, so
 * the countdown views change on the handler's thread instead.
 */
package com.sytetor.cakeclient.activity;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
	final UserActivity activity;
	CountdownTimerTask(UserActivity activity) {
		super();
		this.activity = activity;
	}
	public void run() {
		activity.handler.sendEmptyMessage(1);
	}
}
