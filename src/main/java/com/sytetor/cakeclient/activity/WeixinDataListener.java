/*
 * Receives the WeChat profile requested by WeixinAuthListener, and on status 200 logs all returned
 * keys and values. It then calls thirdLogin with "wx", the stored token and openid, the WeChat app
 * id, and the profile name and picture.
 */
package com.sytetor.cakeclient.activity;

import android.util.Log;
import android.widget.Toast;

import com.sytetor.cakeclient.utils.ShareConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class WeixinDataListener implements SocializeListeners.UMDataListener {

	final WeixinAuthListener parent;
	WeixinDataListener(WeixinAuthListener parent) {
		super();
		this.parent = parent;
	}

	public void onStart() {
	Toast.makeText(parent.activity.context, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
	}

	public void onComplete(int status, Map map) {
		if (status == 200 && map != null) {
			StringBuilder sb = new StringBuilder();
			for (String key : (Set<String>) map.keySet())
				sb.append(key + "=" + map.get(key).toString() + "\r\n");

			Log.d("TestData", sb.toString());
			System.out.println(" -------------------> " + sb.toString());
			// The keys read here are nickname and headimgurl, not the screen_name and
			// profile_image_url used by the QQ and Sina listeners.
			String userName = map.get("nickname").toString();
			String picUrl = map.get("headimgurl").toString();
			parent.activity.userModel.thirdLogin(
					"wx", parent.activity.pendingCode,
					parent.activity.pendingPhone,
					ShareConfig.wxAppId,
					userName, picUrl);
		} else {
			// Any other status, or a null map, ends in a log line only.
			Log.d("TestData", "发生错误：" + status);
		}
}

}
