/*
 * Builds the shop comment list request for CommentListModel. The paging cursor is added only when
 * present, and the shop id is always added. The request is posted with a ShopCommentListCallback,
 * which parses the reply into comments for the caller's listener.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.api.ShopInfoRequest;
import com.sytetor.cakeclient.entity.Comment;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

class ShopCommentListRequest extends ShopInfoRequest {
	final CommentListModel model;

	ShopCommentListRequest(CommentListModel commentListModel,
			Context context) {
		super(context);
		model = commentListModel;
	}

	/**
	 * Posts to a fixed URL; ShopCommentListCallback parses the reply into comments.
	 */
	@Override
	public void commentList(String ctime, String utime, String id,
			final CustomListener<List<Comment>> listener) {
		AbRequestParams params = new AbRequestParams();
		// utime and ctime are sent only when non-empty, so the empty strings from refresh request
		// from the start.
		if (utime != null && !utime.equals("")) {
			params.a("utime", utime);
		}
		if (ctime != null && !ctime.equals("")) {
			params.a("ctime", ctime);
		}

		// The shop id is added on every call, after the optional cursor fields.
		params.a("id", id);

		String url = "http://server.example:8875/shop/shopCommentList";

		// The listener goes through the callback untouched; this class neither reads nor keeps the
		// parsed result.
		post(url, params, new ShopCommentListCallback(this, listener));
	}
}
