package com.sytetor.cakeclient.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RateContentWatcher implements TextWatcher {
	final RateActivity activity;

	RateContentWatcher(RateActivity rateactivity) {
		activity = rateactivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	/**
	 * Shows how many characters are left under a 200-character budget. For example, 150 typed
	 * characters show "50字".
	 */
	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		activity.textCountView.setText((200 - activity.contentEdit.getText().length())
				+ "字");
	}
}
