/*
 * Requests more goods using the activity's current action, keyword, shop, sort type and category.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class NiceLoadMoreListener implements AbPullToRefreshView.OnFooterLoadListener {
	final NiceActivity activity;
	
	NiceLoadMoreListener(NiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// The footer is finished before the request starts, so the spinner does not wait for the
		// result.
		view.onFooterLoadFinish();
		activity.model.loadMoreData(activity.action, activity.keyword,
				activity.shopId, activity.sortType + "", activity.categoryName);
	}
}
