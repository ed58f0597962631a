/*
 * Callback for a verification-code request in UserActivity. Success starts the resend countdown;
 * failure unchecks the code checkbox and shows a retry toast.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.RequestCode;

class UserRequestListener extends CustomListener {
	final UserActivity activity;
	UserRequestListener(UserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
        handleRequestCode((RequestCode) obj);
	}

	public void handleRequestCode(RequestCode requestCode) {
        // The returned RequestCode is not read; only the arrival of a success matters.
        activity.startCountdown();
	}

	public void onFailed() {
        // Unchecking lets the user tap the code box again.
        activity.codeCheckBox.setChecked(false);
		com.sytetor.cakeclient.utils.AppUtils.showToast("请重试...");
	}

}
