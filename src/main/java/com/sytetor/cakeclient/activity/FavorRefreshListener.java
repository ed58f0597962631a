package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class FavorRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
	final FavorListActivity activity;
	FavorRefreshListener(FavorListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// The header is finished by FavorRefreshCallback, whether or not the refresh succeeds.
		activity.favorModel.refreshFavorList(new FavorRefreshCallback(this));
	}
}
