package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;

class BirthEditSuccessListener extends CustomListener<String[]> {

	final BirthEditActivity activity;

	BirthEditSuccessListener(BirthEditActivity birthEditActivity) {
		activity = birthEditActivity;
	}

	@Override
	public void onSuccess(String[] t) {
		applyOptions(t);
	}

	public void applyOptions(String[] t) {
		activity.relativePopup.dismiss();
		// The whole array is kept, but only its first element is shown, so t must hold at least
		// one entry.
		activity.relationType = t;
		activity.relativeText.setText(activity
				.relationType[0]);
	}

}
