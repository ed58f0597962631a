/*
 * Parses the more-brands reply for IndexApi as a list of BrandGroupRequest and delivers it to the
 * listener.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class BrandListCallback extends BaseApi.Callback {

	final IndexApi owner;
	final CustomListener listener;

	BrandListCallback(IndexApi owner, CustomListener listener) {
		// The enclosing BaseApi instance must be given because Callback is an inner class.
		owner.super();
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		Type type = new BrandListTypeToken().getType();
		owner.parse(content, type, listener);
	}

}
