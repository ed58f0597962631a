/*
 * On a pull-down refresh, reloads the first page of ten cakes for the host's shop with its current
 * type and sort, answered to productsListener.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class CakeRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener{
	final ShopCakeListActivity activity;
	
	CakeRefreshListener(ShopCakeListActivity host) {
		activity = host;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		activity.shopCakeListModel.getProducts(activity.shopId, "1", "10", activity.typeId,
				activity.orderId, activity.productsListener);
	}
}
