/*
 * On a footer pull, requests the found-list page numbered by the activity's currentPage, with "-1"
 * as the first argument. The activity's loadMoreListener receives the result.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class FoundLoadMoreListener implements AbPullToRefreshView.OnFooterLoadListener {
	final FoundActivity activity;
	FoundLoadMoreListener(FoundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		activity.app.getCity();
		activity.foundRequest.listFound("-1",
				activity.currentPage + "", activity.loadMoreListener);
	}
}
