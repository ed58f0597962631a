package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.api.BaseApi;
import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class CommentListModel$3$1 extends BaseApi.Callback {
	final CommentListModel$3 parent;
	final CustomListener listener;

	CommentListModel$3$1(CommentListModel$3 request,
			CustomListener customListener) {
		request.super();
		parent = request;
		listener = customListener;
	}

	@Override
	public void onSuccess(String result) {
		// The Type tells parse to build a List<Comment>, which parse then passes to listener.
		Type type = new CommentListModel$3$1$1(this).getType();
		parent.parse(result, type, listener);
	}
}
