/*
 * Passes the comment-creation reply to the owner's two-argument parse, which is given no target
 * type.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

// 创建评价后
class CommentCreateCallback extends BaseApi.Callback{
	
	final CommentApi owner;
	final CustomListener listener;

	CommentCreateCallback(CommentApi owner, CustomListener listener){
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
