/*
 * Saves the school typed into an edit dialog on the user info screen.
 */
package com.sytetor.cakeclient.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class SchoolEditConfirmListener implements DialogInterface.OnClickListener {

	final UserInfoActivity activity;
	final EditText editText;

	SchoolEditConfirmListener(UserInfoActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The text is read after the dialog is dismissed and is sent as typed, including an empty
		// string.
		String school = editText.getText().toString();
		activity.schoolText.setText(""+school);
		// Only the school changes; every other field is copied from currentUser.
		activity.userInfoModel.editUser("",
				activity.currentUser.getNick(),
				"",
				activity.currentUser.getBirthday(),
				activity.currentUser.getSex(),
				activity.currentUser.getIdcard(),
				school);
	}

}
