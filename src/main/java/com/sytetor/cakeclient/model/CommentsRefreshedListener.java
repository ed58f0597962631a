/*
 * Handles the first page after a refresh. It replaces the comment rows with the reply and resets
 * the utime/ctime cursor to the reply's last comment. CommentsLoadedListener then continues from
 * that cursor for later pages.
 */
package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.entity.Comment;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

class CommentsRefreshedListener extends CustomListener<List<Comment>> {
	final CommentListModel model;

	CommentsRefreshedListener(CommentListModel commentListModel) {
		model = commentListModel;
	}

	@Override
	public void onSuccess(List<Comment> result) {
		// Cleared first so a refresh replaces the rows instead of appending; an empty page keeps
		// the old cursor.
		model.mCommentAdpater.clear();
		model.mCommentAdpater.addItems(result);

		// 记录评论列表的发布时间
		if (!result.isEmpty()) {
			// Both values come from the same last item, so the pair always describes one comment.
			model.utime = result.get(result.size() - 1).getUtime();
			model.ctime = result.get(result.size() - 1).getCtime();
		}
	}
}
