/*
 * Default negative-button handler for showNotificationDialog; a click only dismisses the dialog.
 */
package com.sytetor.cakeclient.utils;

import android.content.DialogInterface;

final class NotifyCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
