/*
 * On a header pull in the order center, asks the model to refresh orders, with a callback that
 * ends the refresh and updates the empty view.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class OrderRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
	final OrderCenterActivity activity;
	
	OrderRefreshListener(OrderCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		activity.model.refreshOrder(new OrderRefreshCallback(this));
	}
}
