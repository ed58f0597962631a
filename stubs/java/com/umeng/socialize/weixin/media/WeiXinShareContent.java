// Stand-in for the Umeng social SDK: WeiXinShareContent, what is shared to a WeChat friend.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.media.UMImage;

public class WeiXinShareContent extends ShareContent {

	public WeiXinShareContent() {
		super(SHARE_MEDIA.WEIXIN);
	}

	public void setShareImage(UMImage image) {
		this.image = image;
	}
}
