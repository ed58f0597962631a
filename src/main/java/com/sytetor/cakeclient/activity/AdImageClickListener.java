/*
 * Opens an ad when its view is clicked, reaching the birthday notice activity through the listener
 * that built the view and passing along the ad image captured at construction.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.entity.AdImage;

class AdImageClickListener implements View.OnClickListener {

	final BirthNoticeSuccessListener listener;
	final AdImage adImage;

	AdImageClickListener(BirthNoticeSuccessListener birthNoticeSuccessListener,
			AdImage adImage) {
		listener = birthNoticeSuccessListener;
		this.adImage = adImage;
	}

	@Override
	public void onClick(View v) {
		listener.activity.openAd(adImage);
	}

}
