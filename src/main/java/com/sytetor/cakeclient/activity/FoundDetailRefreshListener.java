/*
 * Restarts the found-detail list on a header pull: page is reset to 1 and that page is requested,
 * with detailRefreshListener handling the reply.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class FoundDetailRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
	final FoundDetailActivity activity;
	
	FoundDetailRefreshListener(FoundDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		activity.page = 1;
		activity.foundRequest.getFoundDetail(activity.foundId, activity.page + "",
				activity.detailRefreshListener);
	}
}
