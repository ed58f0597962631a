/*
 * Parses the buy-again reply for OrderApi into an OrderCakeRequst, using the type from
 * OrderBuyAgainTypeToken.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class OrderBuyAgainCallback extends BaseApi.Callback {

	final OrderApi owner;
	final CustomListener listener;

	OrderBuyAgainCallback(OrderApi owner, CustomListener listener) {
		owner.super();
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		Type type = new OrderBuyAgainTypeToken().getType();
		owner.parse(content, type, listener);
	}

	/**
	 * Overrides the inherited failure handling so the caller's listener is told of the failure
	 * directly.
	 */
	@Override
	public void onFailed() {
		listener.onFailed();
	}
}
