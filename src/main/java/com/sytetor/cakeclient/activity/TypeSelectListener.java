/*
 * Applies a chosen cake type: it shows the type's text as the tab title and reloads the first ten
 * cakes only if the type id changed.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.customview.ViewChoose;

class TypeSelectListener implements ViewChoose.OnSelectListener {
	final ShopCakeListActivity activity;

	TypeSelectListener(ShopCakeListActivity host) {
		activity = host;
	}

	@Override
	public void onItemSelected(String id, String text) {
		activity.showTabTitle(activity.typeChooser, text);
		// typeId must not be null, since equals is called on it.
		if (!activity.typeId.equals(id)) {
			activity.typeId = id;
			activity.shopCakeListModel.getProducts(activity.shopId, "1", "10", activity.typeId,
					activity.orderId, activity.productsListener);
		}
	}
}
