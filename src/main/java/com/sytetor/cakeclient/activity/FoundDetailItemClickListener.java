/*
 * Opens CakeDetailActivity for a tapped row of the found-detail list. It passes the id of the
 * adapter item at the tapped position as the "cake_id" extra and starts the screen from
 * FoundDetailActivity.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FoundDetailItemClickListener implements AdapterView.OnItemClickListener {
	final FoundDetailActivity activity;
	FoundDetailItemClickListener(FoundDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.context, CakeDetailActivity.class);
		intent.putExtra("cake_id", activity.detailAdapter.getItem(position).getId());
		activity.startActivity(intent);
	}
}
