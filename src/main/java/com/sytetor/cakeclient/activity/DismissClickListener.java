/*
 * Button listener for SpreadListener's failure dialog; a press only dismisses the dialog.
 */
package com.sytetor.cakeclient.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final SpreadListener listener ;
	DismissClickListener(SpreadListener listener){
		super();
		this.listener = listener;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
