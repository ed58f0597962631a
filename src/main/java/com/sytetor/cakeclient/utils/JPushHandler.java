/*
 * Carries out the push SDK's alias and tag requests queued on JPushManager.handler, so first
 * attempts and 60-second retries share one path. An alias message passes msg.obj as the alias with
 * null tags; a tags message passes it as the tag set with a null alias. Each call goes with its
 * matching callback.
 */
package com.sytetor.cakeclient.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.sytetor.cakeclient.CakeApplication;

import java.util.Set;

final class JPushHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case JPushManager.MSG_SET_ALIAS:
			Log.d(JPushManager.TAG, "Set alias in handler.");
			JPushInterface.setAliasAndTags(CakeApplication.getInstance(), (String) msg.obj, null, JPushManager.aliasCallback);
			break;

		case JPushManager.MSG_SET_TAGS:
			Log.d(JPushManager.TAG, "Set tags in handler.");
			JPushInterface.setAliasAndTags(CakeApplication.getInstance(), null, (Set<String>) msg.obj, JPushManager.tagCallback);
			break;
		default:
			Log.i(JPushManager.TAG, "Unhandled msg - " + msg.what);
		}
	}
}
