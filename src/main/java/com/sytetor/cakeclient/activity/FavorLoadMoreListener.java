package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class FavorLoadMoreListener implements AbPullToRefreshView.OnFooterLoadListener {
	final FavorListActivity activity;
	FavorLoadMoreListener(FavorListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// The footer stays in loading state until FavorLoadCallback hears the load end.
		activity.favorModel.loadFavorList(new FavorLoadCallback(this));
	}
}
