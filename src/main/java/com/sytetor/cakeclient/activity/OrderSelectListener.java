/*
 * Applies a chosen sort: it shows the sort's text as the tab title and reloads the first page of
 * ten cakes only if the id changed.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.customview.ViewChoose;

class OrderSelectListener implements ViewChoose.OnSelectListener {
	final ShopCakeListActivity activity;

	OrderSelectListener(ShopCakeListActivity host) {
		activity = host;
	}

	@Override
	public void onItemSelected(String id, String text) {
		activity.showTabTitle(activity.orderChooser, text);
		// Picking the current sort again skips the request.
		if (!activity.orderId.equals(id)) {
			activity.orderId = id;
			activity.shopCakeListModel.getProducts(activity.shopId, "1", "10", activity.typeId,
					activity.orderId, activity.productsListener);
		}
	}
}
