/*
 * Passes the order-operation reply to the owner's untyped parse and forwards failures to the
 * listener.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

class OrderOperateCallback extends BaseApi.Callback {

	final OrderApi owner;
	final CustomListener listener;

	OrderOperateCallback(OrderApi owner, CustomListener listener) {
		owner.super();
		this.owner = owner;
		this.listener = listener;
	}

	/**
	 * No TypeToken here, unlike the typed order callbacks.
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
