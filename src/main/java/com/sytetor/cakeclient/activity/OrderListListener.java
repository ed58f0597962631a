/*
 * Fills the sort chooser with the loaded options and, when there is at least one, shows the first
 * option's name as the tab title.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.entity.ShopSelect;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

class OrderListListener extends CustomListener {
	final ShopCakeListActivity activity;

	OrderListListener(ShopCakeListActivity host) {
		activity =  host;
	}
	
	@Override
	public void onSuccess(Object obj){
		showOrders((ArrayList)obj);
	}

	public void showOrders(ArrayList<ShopSelect> items) {
		activity.orderChooser.getAdapter().replaceItems(items);
		// A null or empty list still reaches replaceItems, but the title stays as it was.
		if (items != null && items.size() != 0)
			activity.showTabTitle(activity.orderChooser, items.get(0).getName());
		super.onSuccess(items);
	}

}
