package com.sytetor.cakeclient.activity;

import android.view.View;

import com.ab.view.pullview.AbPullToRefreshView;
import com.sytetor.cakeclient.listener.CustomListener;

/**
 * Finishes the message refresh and picks the list or the empty view.
 */
class MsgRefreshCallback extends CustomListener {
	final MsgRefreshListener parent;
	final AbPullToRefreshView view;
	
	MsgRefreshCallback(MsgRefreshListener parent, AbPullToRefreshView view) {
		this.parent = parent;
		this.view = view;
	}
	
	@Override
	public void onSuccess() {
		view.onHeaderRefreshFinish();
		// Decided from the adapter's count after the model has refreshed it.
		if (parent.activity.model.getMsgAdapter().getCount() > 0) {
			parent.activity.emptyView.setVisibility(View.GONE);
			parent.activity.msgList.setVisibility(View.VISIBLE);
		} else {
			parent.activity.emptyView.setVisibility(View.VISIBLE);
			parent.activity.msgList.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onFailed() {
		// The base failure handling runs first, then the header is finished and the empty view is
		// shown whatever the list held.
		super.onFailed();
		view.onHeaderRefreshFinish();
		parent.activity.emptyView.setVisibility(View.VISIBLE);
		parent.activity.msgList.setVisibility(View.GONE);
	}
}
