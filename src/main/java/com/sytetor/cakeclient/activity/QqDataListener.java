/*
 * Receives the QQ profile requested by QqAuthListener. On status 200 it calls thirdLogin with
 * "qq", the stored token and openid, the QQ app id, and the profile's name and picture URL.
 */
package com.sytetor.cakeclient.activity;

import android.util.Log;
import android.widget.Toast;

import com.sytetor.cakeclient.utils.ShareConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class QqDataListener implements SocializeListeners.UMDataListener {

	final QqAuthListener parent;
	QqDataListener(QqAuthListener parent) {
		super();
		this.parent = parent;
	}

	public void onStart() {
		Toast.makeText(parent.activity.context, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
	}

	public void onComplete(int status, Map map) {
		// Any other status, or a null map, only logs the status, and no login happens.
		if (status == 200 && map != null) {
			// A missing screen_name or profile_image_url key makes toString throw
			// NullPointerException.
			String userName = map.get("screen_name").toString();
			String picUrl = map.get("profile_image_url").toString();
			parent.activity.userModel.thirdLogin(
					"qq", parent.activity.pendingCode,
					parent.activity.pendingPhone,
					ShareConfig.qqAppId,
					userName, picUrl);
		} else {
			Log.d("TestData", "发生错误：" + status);
		}
	}

}
