/*
 * Opens the shop screen for a tapped shop row, passing the shop's id as text in "shop_id".
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShopItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final ShopListActivity activity;
	
	ShopItemClickListener(ShopListActivity host) {
		activity = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A section title row is no shop and opens nothing.
		if (activity.listAdapter.getItemViewType(position) == 1) {
			return;
		}
		Intent intent=new Intent();
		// Appending "" makes the extra a String whatever type getId returns, e.g. 42 becomes "42".
		intent.putExtra("shop_id", activity.listAdapter.getItem(position).getId()+"");
		intent.setClass(activity.context, NiceActivity.class);
		activity.startActivity(intent);
	}

}
