/*
 * Default negative-button handler for showSpannedNotificationDialog; a click only dismisses the
 * dialog.
 */
package com.sytetor.cakeclient.utils;

import android.content.DialogInterface;

final class SpannedCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
