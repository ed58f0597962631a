/*
 * On a home header pull, asks the home model for fresh data with a callback that holds the pulled
 * view.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class HomeRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
	final HomeActivity activity;
	
	HomeRefreshListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		activity.model.requestData(new HomeRefreshCallback(this, view));
	}
}
