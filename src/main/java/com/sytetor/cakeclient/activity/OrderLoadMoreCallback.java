/*
 * Ends the order list's footer load once the model reports that further orders have loaded.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;

class OrderLoadMoreCallback extends CustomListener {
	final OrderLoadMoreListener parent;
	
	OrderLoadMoreCallback(OrderLoadMoreListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess() {
		parent.activity.refreshView.onFooterLoadFinish();
	}
}
