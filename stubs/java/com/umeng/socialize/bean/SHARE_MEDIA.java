// Stand-in for the Umeng social SDK: SHARE_MEDIA, the share and sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm"), QZONE("com.tencent.mobileqq"), SINA("com.sina.weibo"),
	QQ("com.tencent.mobileqq");

	/** The platform's app, which receives what is shared to it. */
	public final String client;

	SHARE_MEDIA(String client) {
		this.client = client;
	}
}
