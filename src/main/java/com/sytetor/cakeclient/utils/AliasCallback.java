/*
 * Receives the push SDK's result for an alias request. Success and other codes are only logged. On
 * code 6002, which the log reports as a timeout, the same alias is re-posted to
 * JPushManager.handler as MSG_SET_ALIAS, but only when NetworkUtil reports a network; otherwise it
 * is dropped.
 */
package com.sytetor.cakeclient.utils;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.sytetor.cakeclient.CakeApplication;

import java.util.Set;

final class AliasCallback implements TagAliasCallback {

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 0:
			Log.i(JPushManager.TAG, "Set tag and alias success");
			break;
		case 6002:
			Log.i(JPushManager.TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
			if (NetworkUtil.isNetworkAvailable(CakeApplication.getInstance())) {
				// The delay 1000 * 60 is 60 000 ms, matching the 60 s in the log line.
				JPushManager.handler.sendMessageDelayed(JPushManager.handler.obtainMessage(JPushManager.MSG_SET_ALIAS, alias), 1000 * 60);
			} else {
				Log.i(JPushManager.TAG, "No network");
			}
			break;
		default:
			String errorMessage = "Failed with errorCode = " + code;
			Log.e(JPushManager.TAG, errorMessage);
			break;
		}
	}
}
