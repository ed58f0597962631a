/*
 * Ends the birthday creation flow after the server accepts it: it toasts, marks the result OK and
 * closes the screen. model.mContext must be an Activity, or the cast throws ClassCastException.
 */
package com.sytetor.cakeclient.model;

import android.app.Activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class BirthCreatedListener extends CustomListener {
	final BirthEditModel model;

	BirthCreatedListener(BirthEditModel birthEditModel) {
		model = birthEditModel;
	}

	/**
	 * setResult comes before finish; if set after finish, RESULT_OK would not reach the caller.
	 */
	@Override
	public void onSuccess() {
		AppUtils.showToast("添加生日信息成功！");
		((Activity) model.mContext).setResult(Activity.RESULT_OK);
		model.finishActivity();
	}
}
