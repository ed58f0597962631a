/*
 * Acts as the success callback of a request made from ChoosePickerActivity. On success it returns
 * the intent given at construction with RESULT_OK and closes the screen, so the extras in that
 * intent are the ones set before the request.
 */
package com.sytetor.cakeclient.activity;

import android.app.Activity;
import android.content.Intent;

import com.sytetor.cakeclient.listener.CustomListener;

/**
 * 提交成功后返回结果并关闭界面
 */
class PickerSuccessListener extends CustomListener {
	final ChoosePickerActivity activity;
	final Intent intent;
	PickerSuccessListener(ChoosePickerActivity activity, Intent intent) {
		super();
		this.activity = activity;
		this.intent = intent;
	}
	@Override
	public void onSuccess() {
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
