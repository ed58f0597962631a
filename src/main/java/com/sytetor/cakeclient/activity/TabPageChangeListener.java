/*
 * Keeps the allocate-task screen's tabs in step with its pager. Only page selection does anything;
 * the scroll callbacks are empty.
 */
package com.sytetor.cakeclient.activity;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final AllocatTaskActivity activity;

	TabPageChangeListener(AllocatTaskActivity allocatTaskActivity) {
		activity = allocatTaskActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		activity.pager.setCurrentItem(position);
		// The page at this position is refreshed on every selection, so pages must hold one entry
		// for each pager position.
		activity.pages.get(position).refresh();
		activity.selectTab(position);
	}

}
