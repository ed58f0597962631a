package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.customview.ViewChoose;

class OrderSelectListener implements ViewChoose.OnSelectListener {
	final ShopCakeListActivity activity;

	OrderSelectListener(ShopCakeListActivity shopcakelistactivity) {
		activity = shopcakelistactivity;
	}

	@Override
	public void onItemSelected(String s, String s1) {
		activity.showTabTitle(activity.orderChooser, s1);
		// The list reloads only when the sort order actually changes, starting again from page 1.
		if (!activity.orderId.equals(s)) {
			activity.orderId = s;
			activity.shopCakeListModel.getProducts(activity.shopId, "1", "10", activity.typeId,
					activity.orderId, activity.productsListener);
		}
	}
}
