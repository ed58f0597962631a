/*
 * Confirms a value picked on the wheel: it closes the time picker, stores the selected value as
 * timeRequire and shows it in the time text.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.wheel.WheelPicker;

class OrderConfirmPickClickListener implements View.OnClickListener {
	final OrderConfirmActivity activity;
	final WheelPicker picker;
	
	OrderConfirmPickClickListener(OrderConfirmActivity activity,
			WheelPicker picker) {
		this.activity = activity;
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		activity.timePicker.dismiss();
		activity.timeRequire = picker.getSelectedValue();
		// Concatenating with an empty string gives setText the stored value in text form.
		activity.timeText.setText(activity.timeRequire + "");
	}
}
