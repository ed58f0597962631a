/*
 * Keeps ContentActivity's remaining-character counter current. On every text change it shows 200
 * minus the current length followed by 字; for example, 150 typed characters show 50字.
 */
package com.sytetor.cakeclient.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ContentTextWatcher implements TextWatcher {
	final ContentActivity activity;
	ContentTextWatcher(ContentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.countView.setText((200 - activity.contentEdit.getText().length()) + "字");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
