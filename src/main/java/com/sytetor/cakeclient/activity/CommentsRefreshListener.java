/*
 * Replaces the cake detail comment list with a fresh set, updates the count tab, and scrolls back
 * to the top.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.entity.Comment;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

class CommentsRefreshListener extends CustomListener {

	final CakeDetailActivity activity;

	CommentsRefreshListener(CakeDetailActivity cakeDetailActivity) {
		activity = cakeDetailActivity;
	}

	@Override
	public void onSuccess(Object t) {
		showComments((ArrayList<Comment>) t);
	}

	public void showComments(ArrayList<Comment> comments) {
		// Unlike the load-more listener, this replaces the items, so the count equals this batch's
		// size.
		activity.commentAdapter.replaceItems(comments);
		if (comments.size() > 20) {
			activity.loadMoreText.setVisibility(View.VISIBLE);
		}
		activity.commentRadio.setText("评论("+activity.commentAdapter.items.size()+")");
		super.onSuccess(comments);
		// Scrolling back to the top comes after the list and base handling, so the refreshed
		// content is what lands at the top.
		activity.scrollView.scrollTo(0, 0);
	}

}
