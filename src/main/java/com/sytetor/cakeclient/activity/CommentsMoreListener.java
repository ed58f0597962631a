/*
 * Appends a further page of comments to the cake detail comment list and updates the comment count
 * on its tab.
 */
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
		activity.commentAdapter.addItems(comments);
		// The load-more text is shown only when this batch has more than 20 comments, and it is
		// never hidden here.
		if (comments.size() > 20) {
			activity.loadMoreText.setVisibility(View.VISIBLE);
		}
		// The count is the adapter's total: 15 shown plus 21 loaded gives 评论(36).
		activity.commentRadio.setText("评论("+activity.commentAdapter.items.size()+")");
		super.onSuccess(comments);
	}

}
