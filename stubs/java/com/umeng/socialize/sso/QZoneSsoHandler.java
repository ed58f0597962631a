// Stand-in for the Umeng social SDK: QZoneSsoHandler, the QZone handler (request code 5657), served by the QQ app.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
		super(activity, "com.tencent.mobileqq", 5657);
	}
}
