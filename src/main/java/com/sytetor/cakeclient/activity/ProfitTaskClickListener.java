/*
 * Hands a tap on the task control to the host's model through gotoTask.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

class ProfitTaskClickListener implements android.view.View.OnClickListener{
	final ProfitActivity activity;
	
	ProfitTaskClickListener(ProfitActivity host) {
		activity = host;
	}
	
	@Override
	public void onClick(View v) {
		activity.model.gotoTask();
	}
}
