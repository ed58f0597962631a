/*
 * After a successful order action, reloads the order so the detail screen shows its new state;
 * failures are ignored.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;

class OrderOperateListener extends CustomListener {
	final OrderDetailOptionClickListener parent;

	OrderOperateListener(OrderDetailOptionClickListener listener) {
		parent = listener;
	}

	@Override
	public void onFailed() {
		
	}

	@Override
	public void onSuccess() {
		parent.activity.loadOrder();
	}
}
