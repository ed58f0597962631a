/*
 * Go-to button of JsResultRunnable's success dialog. It closes the dialog, then opens
 * ReplaceMoneyActivity through the TakeReplaceMoneyActivity reached via the parent's JavaScript
 * interface.
 */
package com.sytetor.cakeclient.activity;

import android.content.DialogInterface;

class ReplaceMoneyRedirectListener implements DialogInterface.OnClickListener {
	final JsResultRunnable parent;
	ReplaceMoneyRedirectListener(JsResultRunnable parent) {
		super();
		this.parent = parent;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.jsInterface.activity.openActivity(ReplaceMoneyActivity.class);
	}

}
