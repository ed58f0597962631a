package com.sytetor.cakeclient.activity;

import android.util.Log;
import android.widget.Toast;

import com.sytetor.cakeclient.utils.ShareConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Iterator;
import java.util.Map;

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
			String key;
			for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); sb.append((new StringBuilder(String.valueOf(key))).append("=").append(map.get(key).toString()).append("\r\n").toString()))
			key = (String) iterator.next();

			Log.d("TestData", sb.toString());
			System.out.println((new StringBuilder(" -------------------> ")).append(sb.toString()).toString());
			String userName = (new StringBuilder(String.valueOf(""))).append(map.get("nickname").toString()).toString();
			String picUrl = (new StringBuilder(String.valueOf(""))).append(map.get("headimgurl").toString()).toString();
			parent.activity.userModel.thirdLogin(
					"wx", parent.activity.pendingCode,
					parent.activity.pendingPhone,
					ShareConfig.wxAppId,
					userName, picUrl);
		} else {
			Log.d("TestData", (new StringBuilder("发生错误：")).append(status).toString());
		}
}

}
