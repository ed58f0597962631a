/*
 * Sets the user's sex to female from a dialog choice: updates the label, closes the dialog and
 * sends an editUser request.
 */
package com.sytetor.cakeclient.activity;

import android.content.DialogInterface;

class ChooseFemaleListener implements DialogInterface.OnClickListener {

	final UserInfoActivity activity;

	ChooseFemaleListener(UserInfoActivity userInfoActivity) {
		activity = userInfoActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sexText.setText("妹子");
		dialog.dismiss();
		// Sex code "2" is sent; nick, birthday, id card and school are copied from currentUser so
		// the request changes only the sex.
		activity.userInfoModel.editUser(
				"",
				activity.currentUser.getNick(),
				"",
				activity.currentUser.getBirthday(),
				"2",
				activity.currentUser.getIdcard(),
				activity.currentUser.getSchool());

	}

}
