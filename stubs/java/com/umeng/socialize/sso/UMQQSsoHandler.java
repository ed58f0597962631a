// Stand-in for the Umeng social SDK: UMQQSsoHandler, the QQ handler (request code 5658).
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		super(activity, "com.tencent.mobileqq", 5658);
	}
}
