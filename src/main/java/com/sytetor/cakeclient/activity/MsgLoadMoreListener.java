/*
 * On a footer pull in the message list, asks the message model to load more, with a callback that
 * ends the footer load.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class MsgLoadMoreListener implements AbPullToRefreshView.OnFooterLoadListener {
	final MsgActivity activity;
	
	MsgLoadMoreListener(MsgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		activity.model.loadMoreMsg(new MsgLoadMoreCallback(this, view));
	}
}
