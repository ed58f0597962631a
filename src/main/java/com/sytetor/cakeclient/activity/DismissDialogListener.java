/*
 * Closes the exchange-failure message dialog. It keeps the listener that built it but does not use
 * it.
 */
package com.sytetor.cakeclient.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final ExchangeResultListener listener;

	DismissDialogListener(ExchangeResultListener exchangeResultListener) {
		listener = exchangeResultListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
