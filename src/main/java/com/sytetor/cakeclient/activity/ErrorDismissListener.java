/*
 * Button listener for the message dialog that JsResultRunnable shows when the status is not "0";
 * pressing it only closes the dialog.
 */
package com.sytetor.cakeclient.activity;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {
	final JsResultRunnable parent;
	ErrorDismissListener(JsResultRunnable parent) {
		super();
		this.parent = parent;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
