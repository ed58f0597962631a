/*
 * Keeps the remaining-characters count under the review box current on each text change, out of a
 * limit of 200.
 */
package com.sytetor.cakeclient.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RateContentWatcher implements TextWatcher {
	final RateActivity activity;

	RateContentWatcher(RateActivity host) {
		activity = host;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the edit box rather than s; e.g. 35 typed characters show "165字", and more than
		// 200 give a negative count.
		activity.textCountView.setText((200 - activity.contentEdit.getText().length())
				+ "字");
	}
}
