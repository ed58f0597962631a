/*
 * Pulling down the comment list header asks the activity's comment model to refresh comments for
 * the activity's shop id. The header refresh state is ended as soon as refresh returns.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

/**
 * 用于 评论信息刷新事件的监听
 *
 */
class CommentRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
	
	final CommentListActivity activity;
	CommentRefreshListener(CommentListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView mAbPullToRefreshView) {
		activity.commentModel.refresh(activity.shopId);
		mAbPullToRefreshView.onHeaderRefreshFinish();
	}
}
