/*
 * Passes the add-favorite reply to the owner's two-argument parse, which is given no target type.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

class FavoriteAddCallback extends BaseApi.Callback {

	final FavoriteApi owner;
	final CustomListener listener;

	FavoriteAddCallback(FavoriteApi owner, CustomListener listener) {
		// Needed because Callback is an inner class of BaseApi.
		owner.super();
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		owner.parse(content, listener);
	}

}
