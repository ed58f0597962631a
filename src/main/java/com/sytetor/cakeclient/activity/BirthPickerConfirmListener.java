/*
 * Applies the date chosen in the birthday picker popup: shows its text, closes the popup, and
 * stores the calendar type and date on the edit activity for later use.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

class BirthPickerConfirmListener implements View.OnClickListener {

	final BirthEditActivity activity;

	BirthPickerConfirmListener(BirthEditActivity birthEditActivity) {
		activity = birthEditActivity;
	}

	@Override
	public void onClick(View v) {
		activity.birthText
				.setText(activity.birthPopup.getSelectedText());
		activity.birthPopup.dismiss();
		activity.additionType = activity.birthPopup.getCalendarType();
		activity.birth = activity.birthPopup.getSelectedDate();
	}

}
