/*
 * Saves a settings switch when a message arrives: what 1 stores the host's sound status, what 2
 * its vibration status, and other values are ignored.
 */
package com.sytetor.cakeclient.activity;

import android.os.Handler;
import android.os.Message;

import com.sytetor.cakeclient.Constants;

class SwitchSaveHandler extends Handler {

	final SetActivity activity;

	SwitchSaveHandler(SetActivity host) {
		activity = host;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 1:
			// The status is read when the message is handled, not when it was sent.
			activity.prefs.putInt(Constants.SOUND_KEY, activity.soundStatus);
			
			break;

		case 2:
			activity.prefs.putInt(Constants.VIBRATION_KEY, activity.vibrationStatus);
			break;
		}
	}
}
