/*
 * Updates the remaining-characters label of the feedback form on every text change.
 */
package com.sytetor.cakeclient.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SuggestionTextWatcher implements TextWatcher {

	final SuggestionActivity activity;
	SuggestionTextWatcher(SuggestionActivity activity) {
		super();
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the edit's current length rather than s. With 37 characters the label shows 163,
		// and past 200 characters the number is negative.
		activity.countView.setText((200 - activity.contentEdit.getText().length()) + "字");
	}

}
