/*
 * On a footer pull in the order center, asks the model to load more orders, with a callback that
 * ends the footer load.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class OrderLoadMoreListener implements AbPullToRefreshView.OnFooterLoadListener {
	final OrderCenterActivity activity;
	
	OrderLoadMoreListener(OrderCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		activity.model.loadOrder(new OrderLoadMoreCallback(this));
	}
}
