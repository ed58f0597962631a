/*
 * Forwards each click on the price size list to CakeDetailActivity.selectPriceSize, passing the
 * clicked row's position unchanged.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.AdapterView;

class PriceSizeClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Owning activity, which receives every click.
	 */
	final CakeDetailActivity activity;

	PriceSizeClickListener(CakeDetailActivity cakeDetailActivity) {
		activity = cakeDetailActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked row's position is used directly as the price size index.
		activity.selectPriceSize(position);
	}
}
