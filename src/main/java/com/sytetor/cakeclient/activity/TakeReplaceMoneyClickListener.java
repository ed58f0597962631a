/*
 * Click listener whose only job is to open TakeReplaceMoneyActivity's share panel.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

class TakeReplaceMoneyClickListener implements View.OnClickListener {
	final TakeReplaceMoneyActivity activity;
	TakeReplaceMoneyClickListener(TakeReplaceMoneyActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.openSharePanel();
	}

}
