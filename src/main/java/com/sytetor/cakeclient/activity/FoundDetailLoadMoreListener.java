/*
 * Asks for the next page of found-detail products when the footer is pulled, sending the current
 * page number as text and routing the response to detailLoadMoreListener.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class FoundDetailLoadMoreListener implements AbPullToRefreshView.OnFooterLoadListener {
	final FoundDetailActivity activity;
	
	FoundDetailLoadMoreListener(FoundDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		activity.foundRequest.getFoundDetail(activity.foundId, activity.page + "",
				activity.detailLoadMoreListener);
	}
}
