/*
 * Builds the comment requests for the shop server. Creating a comment and fetching the comment for
 * an order each pack the user id, token and order id into an AbRequestParams. They then go to the
 * inherited post with a callback that parses the reply.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.sytetor.cakeclient.entity.Comment;
import com.sytetor.cakeclient.listener.CustomListener;

public class CommentApi extends BaseApi {
	/**
	 * Static and final, so every CommentApi shares these addresses and none can change them.
	 */
	public final static String createUrl = "http://api.cakeshop.example:8875/comment/create";
	public final static String orderCommentInfoUrl = "http://api.cakeshop.example:8875/comment/orderCommentInfo";

	public CommentApi(Context context) {
		super(context);
	}

	/**
	 * The from key is always paired with "1", and the peisong argument is paired with the key
	 * speed.
	 */
	public void createComment(String uid, String token, String order_number,
			String product_id, String shop_id, String orderId, String star,
			String peisong, String content, CustomListener callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.a("user_id", uid);
		params.a("token", token);
		params.a("from", "1");
		params.a("shop_id", shop_id);
		params.a("order_id", orderId);
		params.a("stars", star);
		params.a("speed", peisong);
		params.a("content", content);
		post(createUrl, params, new CommentCreateCallback(this, callback));
	}

	public void getOrderCommentInfo(String uid, String token, String phone,
			String orderId, CustomListener<Comment> callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.a("user_id", uid);
		params.a("token", token);
		params.a("order_id", orderId);
		// Only the empty string skips phone; a null phone is not equal to "", so it is still
		// passed on.
		if (!"".equals(phone)) {
			params.a("phone", phone);
		}
		post(orderCommentInfoUrl, params,
				new CommentInfoCallback(this, callback));
	}

}
