package com.sytetor.cakeclient.utils;

import android.content.DialogInterface;

/**
 * Default confirm action in showMessageDialog; it only dismisses the dialog.
 */
final class MessageConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
