/*
 * Opens a brand's goods screen when a home brand grid item is clicked, passing the shop name and
 * id as extras.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sytetor.cakeclient.entity.IndexBrand;

class HomeBrandItemClickListener implements AdapterView.OnItemClickListener {
	final HomeActivity activity;
	
	HomeBrandItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		IndexBrand shop = activity.brandAdapter.getItems().get(
				position);
		// A null item at position 5 opens the full shop list instead; a null item at any other
		// position does nothing.
		if (shop != null) {
			Intent intent = new Intent(activity, NiceActivity.class);
			intent.putExtra("shop_name", shop.getName());
			intent.putExtra("shop_id", shop.getId());
			activity.startActivity(intent);
		} else if (shop == null && position == 5) {
			Intent intent = new Intent();
			// This branch starts the activity through activity.context rather than through the
			// activity itself.
			intent.setClass(activity.context, ShopListActivity.class);
			activity.context.startActivity(intent);
		}
	}
}
