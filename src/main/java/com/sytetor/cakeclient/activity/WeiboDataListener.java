/*
 * Receives the Sina profile requested by WeiboAuthListener, and on status 200 logs every returned
 * key and value. It then calls thirdLogin with "wb", the stored access key and uid, an app key
 * string, and the screen name and picture URL.
 */
package com.sytetor.cakeclient.activity;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class WeiboDataListener implements SocializeListeners.UMDataListener {

	final WeiboAuthListener parent;
	WeiboDataListener(WeiboAuthListener parent) {
		super();
		this.parent = parent;
	}
	public void onStart() {
	Toast.makeText(parent.activity.context, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
	}
	public void onComplete(int status, Map map) {
	if (status == 200 && map != null) {
		StringBuilder sb = new StringBuilder();
		// A null value for any key makes toString throw NullPointerException while this log is
		// being built.
		for (String key : (Set<String>) map.keySet())
			sb.append(key + "=" + map.get(key).toString() + "\r\n");

		Log.d("TestData", sb.toString());
		System.out.println("TestData ------------> " + sb.toString());
		String userName = map.get("screen_name").toString();
		String picUrl = map.get("profile_image_url").toString();
		parent.activity.userModel.thirdLogin(
				"wb", parent.activity.pendingCode,
				parent.activity.pendingPhone,
				"YOUR_WEIBO_APP_KEY",
				userName, picUrl);
	} else {
			// Any other status, or a null map, only logs the status.
			Log.d("TestData", "发生错误：" + status);
	}
}
}
