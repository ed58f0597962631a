/*
 * Handles the go button of the exchange-success dialog: opens the coupon list and closes the
 * coupons screen.
 */
package com.sytetor.cakeclient.activity;

import android.app.Activity;
import android.content.DialogInterface;

class GoToViewCouponsListener implements DialogInterface.OnClickListener {

	final ExchangeResultListener listener;

	GoToViewCouponsListener(ExchangeResultListener exchangeResultListener) {
		listener = exchangeResultListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The new activity is started before the current one finishes. The cast requires the
		// activity's context to be an Activity, or it throws ClassCastException.
		listener.activity.openActivity(ReplaceMoneyActivity.class);
		((Activity)listener.activity.context).finish();
	}

}
