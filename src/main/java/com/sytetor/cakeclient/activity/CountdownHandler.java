/*
 * Runs the resend-code countdown on the handler's thread. Each message with what 1, sent by
 * CountdownTimerTask, lowers UserActivity.countdown and relabels the code checkbox. At zero it
 * restores the send button and phone input and cancels the timer task.
 */
package com.sytetor.cakeclient.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The no-argument Handler constructor binds to the looper of the thread that creates it, so
 * messages are handled on that thread.
 */
class CountdownHandler extends Handler {
	final UserActivity activity;
	CountdownHandler(UserActivity activity) {
		super();
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 1:
				activity.countdown--;
                activity.codeCheckBox.setText(UserActivity.sentLabel + "(" + activity.countdown + ")");
                // With countdown at 2, one tick shows the sent label with (1). The next tick shows
                // (0), which this branch at once replaces with the send label.
                if (activity.countdown == 0) {
                    activity.codeCheckBox.setText(UserActivity.sendCodeLabel);
                    activity.codeCheckBox.setChecked(false);
                    activity.codeCheckBox.setClickable(true);
                    activity.phoneInput.setEnabled(true);
                    // Cancelling stops further ticks; without it countdown would keep falling
                    // below zero.
                    activity.countdownTask.cancel();
                }
			break;
			default:
			break;
		}
	}

}
