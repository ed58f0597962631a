/*
 * Forwards a tapped slide-show image to the home activity's ad click handling without further
 * processing.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.customview.SlideShowView;
import com.sytetor.cakeclient.entity.AdImage;

class HomeSlideShowListener implements SlideShowView.OnItemClickListener {
	final HomeActivity activity;
	
	HomeSlideShowListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdImage image) {
		activity.handleAdClick(image);
	}
}
