/*
 * Shows a submit-success toast on the ask-for-task activity when a request succeeds, then lets the
 * base listener finish its own success handling.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;

class AskForTaskSuccessListener extends CustomListener {

	final AskForTaskActivity activity;

	AskForTaskSuccessListener(AskForTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		com.ab.util.AbToastUtil.showToast(activity, "提交成功");
		super.onSuccess();
	}

}
