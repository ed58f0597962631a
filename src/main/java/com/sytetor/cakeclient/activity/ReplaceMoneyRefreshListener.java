/*
 * On a pull-down refresh, reloads the voucher list from its first page through the host's
 * loadFirstPage.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class ReplaceMoneyRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener{
	final ReplaceMoneyActivity activity;
	
	ReplaceMoneyRefreshListener(ReplaceMoneyActivity host) {
		activity = host;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		activity.loadFirstPage();
	}
	

}
