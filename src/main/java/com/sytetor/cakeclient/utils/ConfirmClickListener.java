/*
 * Default positive-button handler for DialogUtil.showDialog; a click only dismisses the dialog.
 */
package com.sytetor.cakeclient.utils;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
