/*
 * Pulling up the comment list footer asks the activity's comment model to load more comments for
 * the activity's shop id. The footer loading state is ended as soon as loadMore returns.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

/**
 * 评论列表加载更多的监听
 *
 */
class CommentLoadMoreListener implements AbPullToRefreshView.OnFooterLoadListener {
	
	final CommentListActivity activity;
	CommentLoadMoreListener(CommentListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView mAbPullToRefreshView) {
		activity.commentModel.loadMore(activity.shopId);
		mAbPullToRefreshView.onFooterLoadFinish();
	}
}
