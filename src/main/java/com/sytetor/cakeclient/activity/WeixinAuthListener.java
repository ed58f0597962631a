/*
 * Handles WeChat authorization callbacks, with a toast per stage. On completion it stores the
 * openid and access token on UserActivity and requests the WeChat profile, which
 * WeixinDataListener uses for a third-party login.
 */
package com.sytetor.cakeclient.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class WeixinAuthListener implements SocializeListeners.UMAuthListener {

	final UserActivity activity;
	WeixinAuthListener(UserActivity activity) {
		super();
		this.activity = activity;
	}

	public void onStart(SHARE_MEDIA share_media) {
		Toast.makeText(activity.context, "授权开始", Toast.LENGTH_SHORT).show();
	}

	public void onError(SocializeException e, SHARE_MEDIA share_media) {
		Toast.makeText(activity.context, "授权错误", Toast.LENGTH_SHORT).show();
	}

	public void onComplete(Bundle value, SHARE_MEDIA share_media) {
		Toast.makeText(activity.context, "授权完成", Toast.LENGTH_SHORT).show();
		// Same mapping as for QQ: the openid goes into pendingPhone and the access token into
		// pendingCode, both set before the profile request that reads them.
		activity.pendingPhone = value.getString("openid");
		activity.pendingCode = value.getString("access_token");
		// only the keys are printed, the bundle holds the access token
		System.out.println(" " + value.keySet());
		activity.socialService.getPlatformInfo(activity.context, SHARE_MEDIA.WEIXIN,new WeixinDataListener(this));
	}

	public void onCancel(SHARE_MEDIA share_media) {
		Toast.makeText(activity.context, "授权取消", Toast.LENGTH_SHORT).show();
	}

}
