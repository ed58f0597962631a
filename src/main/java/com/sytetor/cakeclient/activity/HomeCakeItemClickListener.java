/*
 * Opens the cake detail screen for the clicked home cake item, passing the cake's id as the
 * "cake_id" extra.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sytetor.cakeclient.entity.Cake;

class HomeCakeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeActivity activity;
	
	HomeCakeItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, CakeDetailActivity.class);
		// The click position is used directly as the index into the adapter's items.
		Cake cake = activity.cakeAdapter.getItems().get(position);
		intent.putExtra("cake_id", cake.getId());
		activity.startActivity(intent);
	}
}
