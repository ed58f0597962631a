/*
 * Switches StoreSelectActivity between its store list with tips and its no-information layout
 * after a store load.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.listener.CustomListener;

class StoreSelectListener extends CustomListener {
	final StoreSelectActivity activity;
	StoreSelectListener(StoreSelectActivity activity) {
		super();
		this.activity = activity;
	}

	public void onSuccess() {
		// An adapter with zero rows hides the list and tips and shows the no-information layout;
		// one or more rows do the reverse.
		if (activity.storeModel.getStoreAdapter().getCount() == 0) {
			activity.storeListView.setVisibility(View.GONE);
			activity.tipsView.setVisibility(View.GONE);
			activity.noInfoLayout.setVisibility(View.VISIBLE);
		} else {
			activity.storeListView.setVisibility(View.VISIBLE);
			activity.tipsView.setVisibility(View.VISIBLE);
			activity.noInfoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * A failed load shows the list and tips again, so whatever rows the adapter already holds stay
	 * visible instead of the empty notice.
	 */
	public void onFailed() {
		activity.storeListView.setVisibility(View.VISIBLE);
		activity.tipsView.setVisibility(View.VISIBLE);
		activity.noInfoLayout.setVisibility(View.GONE);
	}
}
