/*
 * Asks the voucher screen to load its next page when the list is pulled up at its foot.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class ReplaceMoneyFooterLoadListener implements AbPullToRefreshView.OnFooterLoadListener{
	final ReplaceMoneyActivity activity;
	
	ReplaceMoneyFooterLoadListener(ReplaceMoneyActivity host) {
		activity = host;
	}


	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Called by AbPullToRefreshView through this onFooterLoad callback.
		activity.loadNextPage();
	}
	

}
