// Stand-in for the Umeng social SDK: QZoneShareContent, what is shared to QZONE.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneShareContent extends ShareContent {

	public QZoneShareContent() {
		super(SHARE_MEDIA.QZONE);
	}
}
