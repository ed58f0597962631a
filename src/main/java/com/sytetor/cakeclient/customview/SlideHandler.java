/*
 * Bound to the thread that builds SlideShowView, it moves the pager to the currentItem picked by
 * the timer, then refreshes the dots.
 */
package com.sytetor.cakeclient.customview;

import android.os.Handler;
import android.os.Message;

class SlideHandler  extends Handler {
		SlideShowView owner;
		SlideHandler(SlideShowView owner)
		{
			this.owner = owner;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			owner.viewPager.setCurrentItem(owner.currentItem);
			owner.onPageSelected(owner.currentItem);
		}
	}
