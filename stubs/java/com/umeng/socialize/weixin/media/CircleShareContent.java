// Stand-in for the Umeng social SDK: CircleShareContent, what is shared to WeChat moments.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.ShareContent;

public class CircleShareContent extends ShareContent {

	public CircleShareContent() {
		super(SHARE_MEDIA.WEIXIN_CIRCLE);
	}
}
