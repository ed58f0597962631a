// Stand-in for the Umeng social SDK: UMWXHandler, the WeChat handler (request code 10086, 10085 for moments).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	public UMWXHandler(Context context, String appId, String appSecret) {
		super(context, "com.tencent.mm", 10086);
	}

	public void setToCircle(boolean circle) {
		requestCode = circle ? 10085 : 10086;
	}
}
