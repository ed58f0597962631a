/*
 * Opens the cake detail screen for the tapped row, passing that cake's id as the "cake_id" extra.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CakeItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final ShopCakeListActivity activity;
	
	CakeItemClickListener(ShopCakeListActivity host) {
		activity = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, CakeDetailActivity.class);
		// position is used directly as an index into the adapter's current item list.
		intent.putExtra("cake_id", activity.cakeAdapter.getItems().get(position).getId());
		activity.startActivity(intent);
	}

}
