// Stand-in for the Umeng social SDK: the common holder of one platform's share content.
package com.umeng.socialize.media;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class ShareContent {

	public final SHARE_MEDIA media;
	protected String content, title, targetUrl;
	protected UMImage image;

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

	/** What the platform's app gets: title, text and link. */
	public Intent toIntent() {
		return new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(media.client)
				.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, content + " " + targetUrl);
	}
}
