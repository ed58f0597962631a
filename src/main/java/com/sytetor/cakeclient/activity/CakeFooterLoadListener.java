/*
 * Loads the next page of ten cakes when the list is pulled up at its foot, using the host's
 * current shop, page, type and sort.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class CakeFooterLoadListener implements AbPullToRefreshView.OnFooterLoadListener{
	final ShopCakeListActivity activity;
	
	CakeFooterLoadListener(ShopCakeListActivity host) {
		activity = host;
	}
	

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// pageIndex is read here, not advanced.
		activity.shopCakeListModel.getProducts(activity.shopId, activity.pageIndex + "", "10",
				activity.typeId, activity.orderId, activity.cakesListener);
	}

}
