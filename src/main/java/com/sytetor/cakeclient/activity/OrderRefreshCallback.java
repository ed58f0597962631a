/*
 * After the orders refresh, ends the header refresh and shows the empty view when the adapter
 * holds no orders, and the order list otherwise.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.listener.CustomListener;

class OrderRefreshCallback extends CustomListener {
	final OrderRefreshListener parent;
	
	OrderRefreshCallback(OrderRefreshListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess() {
		parent.activity.refreshView.onHeaderRefreshFinish();
		// Visibility is decided by the adapter count rather than the response, so it reflects
		// whatever the model stored.
		if (parent.activity.model.getOrderAdapter().getCount() == 0) {
			parent.activity.emptyView.setVisibility(View.VISIBLE);
			parent.activity.orderList.setVisibility(View.GONE);
		} else {
			parent.activity.emptyView.setVisibility(View.GONE);
			parent.activity.orderList.setVisibility(View.VISIBLE);
		}
	}
}
