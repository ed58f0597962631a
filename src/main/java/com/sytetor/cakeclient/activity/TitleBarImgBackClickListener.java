/*
 * Back button handler for TitleBarImgActivity that lets a set actionListener react to the click
 * before the activity's back press runs.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

class TitleBarImgBackClickListener implements View.OnClickListener {

	final TitleBarImgActivity activity;
	TitleBarImgBackClickListener(TitleBarImgActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.actionListener != null) {
			activity.actionListener.onClick(v);
		}

		activity.onBackPressed();
	}

}
