/*
 * Opens the school chooser from the guide screen when the bound view is clicked.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
	final GuideActivity activity;
	
	GuideClickListener(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.openChooseSchool();
	}
}
