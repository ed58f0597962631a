/*
 * Turns the raw shop comment reply into a List<Comment> for the listener passed to commentList.
 * request.super() binds this inner BaseApi.Callback to the request.
 */
package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.api.BaseApi;
import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class ShopCommentListCallback extends BaseApi.Callback {
	final ShopCommentListRequest parent;
	final CustomListener listener;

	ShopCommentListCallback(ShopCommentListRequest request,
			CustomListener customListener) {
		request.super();
		parent = request;
		listener = customListener;
	}

	@Override
	public void onSuccess(String result) {
		// The Type tells parse to build a List<Comment>, which parse then passes to listener.
		Type type = new ShopCommentListType(this).getType();
		// parse receives the listener unchanged and delivers the typed list to it.
		parent.parse(result, type, listener);
	}
}
