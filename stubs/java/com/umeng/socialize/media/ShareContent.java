// Stand-in for the Umeng social SDK: the common holder of one platform's share content.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class ShareContent {

	public final SHARE_MEDIA media;
	public String content, title, targetUrl;
	public UMImage image;

	protected ShareContent(SHARE_MEDIA media) {
		this.media = media;
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareMedia(UMImage image) {
		this.image = image;
	}
}
