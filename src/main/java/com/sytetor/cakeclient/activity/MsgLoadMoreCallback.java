package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;
import com.sytetor.cakeclient.listener.CustomListener;

/**
 * Stops the footer spinner once the load ends; MsgModel reports a failed load as success too.
 */
class MsgLoadMoreCallback extends CustomListener {
	final MsgLoadMoreListener parent;
	final AbPullToRefreshView view;
	
	MsgLoadMoreCallback(MsgLoadMoreListener parent, AbPullToRefreshView view) {
		this.parent = parent;
		this.view = view;
	}
	
	@Override
	public void onSuccess() {
		view.onFooterLoadFinish();
	}
}
