/*
 * Reads the old, new and confirm password fields of UserActivity and passes their text unchanged
 * to userModel.modifyPassword; this listener does no checking of its own.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

class ModifyPasswordClickListener implements View.OnClickListener {
	final UserActivity activity;
	ModifyPasswordClickListener(UserActivity activity) {
		super();
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.userModel.modifyPassword(activity.oldPwdInput.getText()
				.toString(), activity.newPwdInput.getText().toString(),
				activity.confirmPwdInput.getText().toString());
	}

}
