package com.sytetor.cakeclient.activity;

import android.support.v4.view.ViewPager;

class TaskPageChangeListener implements ViewPager.e {
	final TaskActivity activity;
	TaskPageChangeListener(TaskActivity activity) {
		super();
		this.activity = activity;
	}

	// page selected
	public void a(int position) {
		activity.pager.setCurrentItem(position);
		activity.fragments.get(position).refresh();
		activity.changeStyle(position);
	}

	public void a(int i, float f, int j) {
	}

	public void b(int i) {
	}

}
