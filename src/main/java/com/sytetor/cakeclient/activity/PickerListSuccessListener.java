/*
 * Adds a loaded list of pickers to the choose-picker adapter.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.entity.Picker;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

class PickerListSuccessListener extends CustomListener {

	final ChoosePickerActivity activity;

	PickerListSuccessListener(ChoosePickerActivity choosePickerActivity) {
		activity = choosePickerActivity;
	}

	@Override
	public void onSuccess(Object t) {
		showPickers((ArrayList<Picker>) t);
	}

	public void showPickers(ArrayList<Picker> list) {
		// The adapter is appended to and never cleared here, so a repeated success adds the same
		// pickers again after the earlier ones.
		activity.pickerAdapter.addItems(list);
	}

}
