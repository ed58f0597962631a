/*
 * Clears the main activity's exitPending flag whenever a message is handled, whatever the message
 * holds.
 */
package com.sytetor.cakeclient.activity;

import android.os.Handler;
import android.os.Message;

class MainResetHandler extends Handler {
	final MainActivity activity;
	
	MainResetHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.exitPending = false;
	}
}
