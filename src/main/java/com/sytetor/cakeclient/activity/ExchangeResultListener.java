/*
 * Reports the result of a coupon exchange in dialogs on the coupons screen.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.DialogUtil;

class ExchangeResultListener extends CustomListener {

	final ChangeCouponsActivity activity;

	ExchangeResultListener(ChangeCouponsActivity changeCouponsActivity) {
		activity = changeCouponsActivity;
	}

	@Override
	public void onSuccess() {
		// On success, the cancel button has no listener and the go button opens the coupon view
		// through GoToViewCouponsListener.
		DialogUtil.showNotificationDialog(activity.context,
				"兑换成功",
				"是否立即前往查看？", "取消", "前往", null,
				new GoToViewCouponsListener(this));
	}

	@Override
	public void onFailed(String reason) {
		// On failure, the server's reason is shown with an empty title.
		DialogUtil.showMessageDialog(activity.context, "",
				reason, new DismissDialogListener(this));
	}

}
