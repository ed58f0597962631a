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
		Intent intent4 = new Intent();
		intent4.setClass(activity, UserActivity.class);
		intent4.setAction("1");
		activity.startActivityForResult(intent4, 9);
	}
}
