/*
 * Shows the voucher introduction text loaded from the server on the coupons screen.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.VoucherIntro;

class VoucherIntroSuccessListener extends CustomListener {

	final ChangeCouponsActivity activity;

	VoucherIntroSuccessListener(ChangeCouponsActivity changeCouponsActivity) {
		activity = changeCouponsActivity;
	}

	@Override
	public void onSuccess(Object t) {
		showIntro((VoucherIntro) t);
	}

	public void showIntro(VoucherIntro voucherIntro) {
		// Appending "" shows a null introduction as the text "null"; a null voucherIntro throws.
		activity.descText.setText(voucherIntro.getIntroduce()+"");
	}

}
