/*
 * Turns gallery selection into ad point changes: each newly selected position goes straight to
 * CakeDetailActivity.selectAdPoint, so the activity follows the gallery.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.AdapterView;

class AdGallerySelectedListener implements AdapterView.OnItemSelectedListener {

	/**
	 * Strong reference to the owning activity, kept for as long as the gallery holds this
	 * listener.
	 */
	final CakeDetailActivity activity;

	AdGallerySelectedListener(CakeDetailActivity cakeDetailActivity) {
		activity = cakeDetailActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The selected position is used directly as the ad point index.
		activity.selectAdPoint(position);
	}

	/**
	 * When nothing is selected, the current ad point stays as it is.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
