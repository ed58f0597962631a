package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class ReplaceMoneyRefreshListener implements AbPullToRefreshView.b{
	final ReplaceMoneyActivity activity;
	
	ReplaceMoneyRefreshListener(ReplaceMoneyActivity host) {
		activity = host;
	}

	@Override
	public void a(AbPullToRefreshView abpulltorefreshview) {
		// A pull on the header reloads from the first page with the current filter.
		activity.loadFirstPage();
	}
	

}
