// Stand-in for the Umeng social SDK: SHARE_MEDIA, the share and sign-in platforms (with their client apps' packages).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Only five platforms are listed here, while Umeng's SHARE_MEDIA also has others, such as SMS
	 * and EMAIL.
	 */
	WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm"), QZONE("com.tencent.mobileqq"), SINA("com.sina.weibo"), QQ("com.tencent.mobileqq");

	public final String client;

	SHARE_MEDIA(String client) {
		this.client = client;
	}
}
