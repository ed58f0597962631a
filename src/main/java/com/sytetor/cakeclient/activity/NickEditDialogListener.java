/*
 * Confirms the nickname dialog, where an empty entry only shows a toast. Any other text is shown
 * at once in the activity and the dialog is dismissed. editUser is then called with the new nick
 * plus the current user's birthday, sex, idcard and school.
 */
package com.sytetor.cakeclient.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class NickEditDialogListener implements DialogInterface.OnClickListener {
	final UserInfoActivity activity;
	final EditText nickEdit ;
	NickEditDialogListener(UserInfoActivity activity,EditText nickEdit) {
		super();
		this.activity = activity;
		this.nickEdit = nickEdit;
	}

	public void onClick(DialogInterface dialog, int which) {
		String nickText = nickEdit.getText().toString();
		// Only the exact empty string is rejected; a nick made of spaces passes.
		if ("".equals(nickText)) {
			com.sytetor.cakeclient.utils.AppUtils.showToast("昵称不能为空!");
		} else {
            // The label changes before the edit request is sent, so it shows the new nick whatever
            // the request's outcome.
            activity.nickText.setText(nickText);
			dialog.dismiss();
            activity.userInfoModel.editUser("", nickText,
					"", activity.currentUser.getBirthday(),
                    activity.currentUser.getSex(), activity.currentUser.getIdcard(),
                    activity.currentUser.getSchool());
		}
	}

}
