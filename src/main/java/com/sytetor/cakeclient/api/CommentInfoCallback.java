/*
 * Parses the order-comment reply for CommentApi into a Comment, using the type from
 * CommentInfoTypeToken.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

// 获取评价信息后
class CommentInfoCallback extends BaseApi.Callback{

	final CommentApi owner;
	final CustomListener listener;

	CommentInfoCallback(CommentApi owner, CustomListener listener){
		// Callback is an inner class of BaseApi, so the owner is its enclosing instance.
		owner.super();
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(String content) {
		Type type = new CommentInfoTypeToken().getType();
		owner.parse(content, type, listener);
	}
}
