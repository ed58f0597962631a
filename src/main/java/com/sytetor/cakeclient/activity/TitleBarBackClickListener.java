/*
 * Back button handler for TitleBarActivity that runs the optional actionListener first, then
 * always performs the back press.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

class TitleBarBackClickListener implements View.OnClickListener {

	final TitleBarActivity activity ;
	TitleBarBackClickListener(TitleBarActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.actionListener != null) {
			activity.actionListener.onClick(v);
		}
		activity.onBackPressed();
	}

}
