// Stand-in for the Umeng social SDK: SinaShareContent, what is shared to SINA.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaShareContent extends ShareContent {

	public SinaShareContent() {
		super(SHARE_MEDIA.SINA);
	}
}
