/*
 * Ends the birthday edit flow after the server accepts a change: it toasts, marks the result OK
 * and closes the screen. model.mContext must be an Activity, or the cast throws
 * ClassCastException.
 */
package com.sytetor.cakeclient.model;

import android.app.Activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class BirthChangedListener extends CustomListener {
	final BirthEditModel model;

	BirthChangedListener(BirthEditModel birthEditModel) {
		model = birthEditModel;
	}

	/**
	 * setResult comes before finish; if set after finish, RESULT_OK would not reach the caller.
	 */
	@Override
	public void onSuccess() {
		AppUtils.showToast("修改生日信息成功！");
		((Activity) model.mContext).setResult(Activity.RESULT_OK);
		model.finishActivity();
	}
}
