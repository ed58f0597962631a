/*
 * Connects the found list's pull-down header to FoundActivity.loadFirstPage. Whatever that method
 * resets and requests is exactly what a refresh does.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class FoundRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
	final FoundActivity activity;
	FoundRefreshListener(FoundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Refresh just reruns loadFirstPage, which reloads the list.
		activity.loadFirstPage();
	}
}
