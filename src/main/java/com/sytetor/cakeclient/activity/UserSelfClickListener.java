/*
 * Opens another UserActivity with action "1" for a result under request code 9, so the reply comes
 * back to this activity's onActivityResult.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.View;

class UserSelfClickListener implements View.OnClickListener {
	final UserActivity activity;
	UserSelfClickListener(UserActivity activity) {
		super();
		this.activity = activity;
	}
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, UserActivity.class);
		intent.setAction("1");
		activity.startActivityForResult(intent, 9);
	}
}
