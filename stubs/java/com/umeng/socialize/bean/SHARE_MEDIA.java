// Stand-in for the Umeng social SDK: SHARE_MEDIA, the share and sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QZONE, SINA, QQ
}
