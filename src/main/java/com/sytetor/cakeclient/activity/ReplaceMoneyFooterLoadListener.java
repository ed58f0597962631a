package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class ReplaceMoneyFooterLoadListener implements AbPullToRefreshView.a_2{
	final ReplaceMoneyActivity activity;
	
	ReplaceMoneyFooterLoadListener(ReplaceMoneyActivity host) {
		activity = host;
	}


	@Override
	public void a(AbPullToRefreshView abpulltorefreshview) {
		// Called by AbPullToRefreshView through this a_2 callback.
		activity.loadNextPage();
	}
	

}
