/*
 * Passes the time options returned by the request to the activity's time picker; a failed request
 * does nothing.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;

class OrderConfirmOptionsListener extends CustomListener<String[]> {
	final OrderConfirmActivity activity;
	
	OrderConfirmOptionsListener(OrderConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String[] data) {
		applyOptions(data);
	}
	
	public void applyOptions(String[] options) {
		activity.showTimePicker(options);
	}
	
	@Override
	public void onFailed() {
		
	}
}
