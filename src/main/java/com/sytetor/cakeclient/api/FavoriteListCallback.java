/*
 * Parses the favourites-list reply for FavoriteApi into a List of Favorite, using the type from
 * FavoriteListTypeToken.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class FavoriteListCallback extends BaseApi.Callback {

	final FavoriteApi owner;
	final CustomListener listener;

	FavoriteListCallback(FavoriteApi owner, CustomListener listener) {
		owner.super();
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		Type type = new FavoriteListTypeToken().getType();
		owner.parse(content, type, listener);
	}

	/**
	 * Overrides the inherited failure handling so the caller's listener itself is told of the
	 * failure.
	 */
	@Override
	public void onFailed() {
		listener.onFailed();
	}

}
