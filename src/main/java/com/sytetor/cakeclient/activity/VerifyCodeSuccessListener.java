/*
 * Reports a successful code verification to the caller as RESULT_OK and closes the screen.
 */
package com.sytetor.cakeclient.activity;

import android.app.Activity;

import com.sytetor.cakeclient.listener.CustomListener;

class VerifyCodeSuccessListener extends CustomListener {

	final VerifyCodeActivity activity;

	VerifyCodeSuccessListener(VerifyCodeActivity verifyCodeActivity) {
		activity = verifyCodeActivity;
	}

	@Override
	public void onSuccess() {
		// The result must be set before finish so the caller's onActivityResult receives it.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
