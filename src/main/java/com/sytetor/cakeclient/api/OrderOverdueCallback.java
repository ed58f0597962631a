/*
 * Passes the overdue-check reply to the owner's untyped parse and forwards failures to the
 * listener.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

class OrderOverdueCallback extends BaseApi.Callback {

	final OrderApi owner;
	final CustomListener listener;

	OrderOverdueCallback(OrderApi owner, CustomListener listener) {
		owner.super();
		this.owner = owner;
		this.listener = listener;
	}

	/**
	 * The two-argument parse is used, so the listener gets no typed model.
	 */
	@Override
	public void onSuccess(String content) {
		owner.parse(content, listener);
	}

	@Override
	public void onFailed() {
		listener.onFailed();
	}
}
