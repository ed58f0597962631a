/*
 * Cancel button of JsResultRunnable's success dialog; it only dismisses the dialog, leaving the
 * user on the current page.
 */
package com.sytetor.cakeclient.activity;

import android.content.DialogInterface;

class ResultDismissListener implements DialogInterface.OnClickListener {
	final JsResultRunnable parent;
	ResultDismissListener(JsResultRunnable parent) {
		super();
		this.parent = parent;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
