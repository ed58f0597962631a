/*
 * Opens the share panel for a cake with five platforms, removing some based on whether the client
 * handler at each numeric code reports an installed client. It then calls the activity's five
 * per-platform share setup methods.
 */
package com.sytetor.cakeclient.activity;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareClickListener implements View.OnClickListener {

	final CakeDetailActivity activity;

	ShareClickListener(CakeDetailActivity cakeDetailActivity) {
		activity = cakeDetailActivity;
	}

	@Override
	public void onClick(View v) {
		// The platform list is reset on every click, so platforms removed on an earlier click come
		// back before the checks run again.
		activity.shareService.getConfig().setPlatforms(
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ);
		// Drop the platforms whose client apps are not installed
		if (!activity.shareService.getConfig().getSsoHandler(5658)
				.isClientInstalled()) {
			activity.shareService.getConfig().removePlatform(SHARE_MEDIA.QQ);
		}
		if (!activity.shareService.getConfig()
				.getSsoHandler(10085)
				.isClientInstalled()) {
			activity.shareService.getConfig().removePlatform(
					SHARE_MEDIA.WEIXIN_CIRCLE);
		}
		if (!activity.shareService.getConfig()
				.getSsoHandler(10086)
				.isClientInstalled()) {
			activity.shareService.getConfig().removePlatform(
					SHARE_MEDIA.WEIXIN);
		}
		// QZONE is removed only when both handler 5657 and handler 5658 report no installed
		// client.
		if (!activity.shareService.getConfig()
				.getSsoHandler(5657)
				.isClientInstalled()
				&& !activity.shareService.getConfig()
						.getSsoHandler(5658)
						.isClientInstalled()) {
			activity.shareService.getConfig().removePlatform(
					SHARE_MEDIA.QZONE);
		}
		// The panel is opened before the per-platform setup calls run.
		activity.shareService.openShare((Activity) activity.context, false);
		// The five calls run in order, and an exception from one skips the ones after it; the
		// exception is only printed.
		try {
			activity.shareToQQ();
			activity.shareToQZone();
			activity.shareToWeixin();
			activity.shareToSina();
			activity.shareToCircle();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
