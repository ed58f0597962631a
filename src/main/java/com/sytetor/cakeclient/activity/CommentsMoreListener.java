package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.entity.Comment;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

class CommentsMoreListener extends CustomListener {

	final CakeDetailActivity activity;

	CommentsMoreListener(CakeDetailActivity cakeDetailActivity) {
		activity = cakeDetailActivity;
	}

	@Override
	public void onSuccess(Object t) {
		appendComments((ArrayList<Comment>) t);
	}

	public void appendComments(ArrayList<Comment> comments) {
		// Appends, so the count below is the running total rather than this page's size.
		activity.commentAdapter.addItems(comments);
		// Load more stays while this page came back full (20 entries), and is hidden after the last.
		activity.loadMoreText.setVisibility(comments.size() >= 20 ? View.VISIBLE : View.GONE);
		activity.commentRadio.setText("评论("+activity.commentAdapter.items.size()+")");
		super.onSuccess(comments);
	}

}
