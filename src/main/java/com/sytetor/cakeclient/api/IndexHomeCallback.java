/*
 * Parses the home-page reply for IndexApi into IndexData, using the type from IndexHomeTypeToken.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class IndexHomeCallback extends BaseApi.Callback {

	final IndexApi owner;
	final CustomListener listener;

	IndexHomeCallback(IndexApi owner, CustomListener listener) {
		owner.super();
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		Type type = new IndexHomeTypeToken().getType();
		owner.parse(content, type, listener);
	}

	/**
	 * Overrides the inherited failure handling so the caller's listener hears of the failure
	 * directly.
	 */
	@Override
	public void onFailed() {
		listener.onFailed();
	}

}
