/*
 * On a header pull, ends the refresh at once and reloads goods for the current shop through the
 * activity.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class NiceRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
	final NiceActivity activity;
	
	NiceRefreshListener(NiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		view.onHeaderRefreshFinish();
		activity.loadGoods(activity.shopId);
	}
}
