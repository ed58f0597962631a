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
		if (status == 200 && map != null) {
			String userName = (new StringBuilder(String.valueOf(""))).append(map.get("screen_name").toString()).toString();
			String picUrl = (new StringBuilder(String.valueOf(""))).append(map.get("profile_image_url").toString()).toString();
			parent.activity.userModel.thirdLogin(
					"qq", parent.activity.pendingCode,
					parent.activity.pendingPhone,
					ShareConfig.qqAppId,
					userName, picUrl);
		} else {
			Log.d("TestData", (new StringBuilder("发生错误：")).append(status).toString());
		}
	}

}
