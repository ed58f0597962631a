/*
 * Chooses how to check for an app update from the update info the server returns.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.UpdateInfo;
import com.umeng.update.UmengUpdateAgent;

class MainUpdateCallback extends CustomListener {
	final MainActivity activity;
	
	MainUpdateCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		handleUpdateInfo((UpdateInfo) data);
	}
	
	public void handleUpdateInfo(UpdateInfo info) {
		// Only the string "1" goes through setupUmengUpdate; any other value, null included, calls
		// the Umeng update agent directly with the activity's context.
		if ("1".equals(info.getForce_update())) {
			activity.setupUmengUpdate();
		} else {
			UmengUpdateAgent.update(activity.context);
		}
	}
}
