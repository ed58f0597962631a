/*
 * Sets the user's sex to male from a dialog choice: updates the label, closes the dialog and sends
 * an editUser request.
 */
package com.sytetor.cakeclient.activity;

import android.content.DialogInterface;

class ChooseMaleListener implements DialogInterface.OnClickListener {

	final UserInfoActivity activity;

	ChooseMaleListener(UserInfoActivity userInfoActivity) {
		activity = userInfoActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sexText.setText("汉子");
		dialog.dismiss();
		// Sex code "1" is sent; every other field comes from currentUser so that only the sex
		// changes.
		activity.userInfoModel.editUser(
				"",
				activity.currentUser.getNick(),
				"",
				activity.currentUser.getBirthday(),
				"1",
				activity.currentUser.getIdcard(),
				activity.currentUser.getSchool());
	}

}
