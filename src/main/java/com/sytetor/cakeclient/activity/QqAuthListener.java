/*
 * Handles the QQ authorization callbacks of the social SDK, with a toast for each stage. On
 * completion it stores the openid and access token on UserActivity and asks for the QQ profile.
 * QqDataListener then uses those stored values to log in.
 */
package com.sytetor.cakeclient.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class QqAuthListener implements SocializeListeners.UMAuthListener {

	final UserActivity activity;
	QqAuthListener(UserActivity activity) {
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
		// The openid goes into pendingPhone and the token into pendingCode. Both must be set
		// before getPlatformInfo below, because QqDataListener reads them later.
		activity.pendingPhone = value.getString("openid");
		activity.pendingCode = value.getString("access_token");
		System.out.println("value.getString(\"uid\") -----------------> " + value.getString("uid"));
		// only the keys are printed, the bundle holds the access token
		System.out.println(" " + value.keySet());
		Toast.makeText(activity.context, "授权完成", Toast.LENGTH_SHORT).show();
		// The data listener gets this object so it can reach the same activity.
		activity.socialService.getPlatformInfo(activity.context, SHARE_MEDIA.QQ, new QqDataListener(this));
	}

	public void onCancel(SHARE_MEDIA share_media) {
		Toast.makeText(activity.context, "授权取消", Toast.LENGTH_SHORT).show();
	}

}
