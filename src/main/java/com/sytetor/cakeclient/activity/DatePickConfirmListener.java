/*
 * Applies the birthday picked in the date wheel on the user info screen and sends it to the
 * server.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.wheel.DatePickerWheel;

class DatePickConfirmListener implements View.OnClickListener {

	final UserInfoActivity activity;
	final DatePickerWheel picker;

	DatePickConfirmListener(UserInfoActivity activity,
			DatePickerWheel picker) {
		this.activity = activity;
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		// The popup is dismissed before the date is read.
		activity.pickerPopup.dismiss();
		String dateString = picker.getDate();
		activity.birthText.setText(""+dateString);
		// Only the birthday changes: nick, sex, id card and school are copied from currentUser,
		// and the first and third arguments are sent empty.
		activity.userInfoModel.editUser("", activity.currentUser.getNick(), "", dateString, activity.currentUser.getSex(), activity.currentUser.getIdcard(), activity.currentUser.getSchool());
	}

}
