/*
 * Applies a category picked from the drawer list: it marks the row as selected, stores its text as
 * categoryName, closes the drawer and reloads goods for the current shop.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sytetor.cakeclient.adapter.SelectableTextAdapter;

class NiceTypeClickListener implements AdapterView.OnItemClickListener {
	final NiceActivity activity;
	
	NiceTypeClickListener(NiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SelectableTextAdapter adapter = activity.model.getCakeTypeAdapter();
		adapter.setSelectedPosition(position);
		// categoryName is also read by the load-more listener, so later pages use the same
		// category.
		activity.categoryName = adapter.getItem(position);
		activity.closeDrawerIfOpen();
		activity.loadGoods(activity.shopId);
	}
}
