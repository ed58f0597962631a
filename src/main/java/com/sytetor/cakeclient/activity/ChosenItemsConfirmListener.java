/*
 * Joins the values chosen in the settings popup into a comma-separated remind string on the
 * birthday edit activity, then closes the popup.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import java.util.List;

class ChosenItemsConfirmListener implements View.OnClickListener {

	final BirthEditActivity activity;

	ChosenItemsConfirmListener(BirthEditActivity birthEditActivity) {
		activity = birthEditActivity;
	}

	@Override
	public void onClick(View v) {
		List<String> chosenItems = activity.settingPopup.getSelectedValues();
		int count = chosenItems.size();
		// Rebuilding from empty each time drops the previous choice. Nothing chosen gives "", and
		// ["a","b","c"] gives "a,b,c", with no comma after the last item.
		activity.remind = "";
		for (int i = 0; i < count; i++) {
			activity.remind += chosenItems.get(i);
			if (i<count-1) {
				activity.remind += ",";
			}
		}
		activity.settingPopup.dismiss();
	}

}
