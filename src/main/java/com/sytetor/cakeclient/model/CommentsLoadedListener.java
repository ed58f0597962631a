/*
 * Handles a further page of shop comments. It appends the page to CommentListModel's adapter and
 * moves the paging cursor, utime and ctime, to the last comment received.
 */
package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.entity.Comment;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

class CommentsLoadedListener extends CustomListener<List<Comment>> {
	final CommentListModel model;

	CommentsLoadedListener(CommentListModel commentListModel) {
		model = commentListModel;
	}

	@Override
	public void onSuccess(List<Comment> result) {
		// Appends to the current rows. The cursor comes from the last item, e.g. index 9 of a
		// 10-item page.
		model.mCommentAdpater.addItems(result);

		// 记录评论列表的发布时间
		if (!result.isEmpty()) {
			// An empty page leaves utime and ctime unchanged, and both values are always taken
			// from the same item.
			model.utime = result.get(result.size() - 1).getUtime();
			model.ctime = result.get(result.size() - 1).getCtime();
		}
	}
}
