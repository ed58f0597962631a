/*
 * On a header pull in the message list, asks the model to refresh, with a callback that ends the
 * refresh and switches the empty view.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class MsgRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
	final MsgActivity activity;
	
	MsgRefreshListener(MsgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		activity.model.refreshMsg(new MsgRefreshCallback(this, view));
	}
}
