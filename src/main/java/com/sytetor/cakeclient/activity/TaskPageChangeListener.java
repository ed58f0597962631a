/*
 * Reacts to a page change in TaskActivity's ViewPager. It refreshes the fragment at the selected
 * position and calls changeStyle with that position.
 */
package com.sytetor.cakeclient.activity;

import android.support.v4.view.ViewPager;

class TaskPageChangeListener implements ViewPager.OnPageChangeListener {
	final TaskActivity activity;
	TaskPageChangeListener(TaskActivity activity) {
		super();
		this.activity = activity;
	}

	// page selected
	public void onPageSelected(int position) {
		activity.pager.setCurrentItem(position);
		// fragments must be indexed in the same order as the pager pages, or the wrong fragment
		// refreshes.
		activity.fragments.get(position).refresh();
		activity.changeStyle(position);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}

}
