/*
 * Fills the about screen's device text when a device request succeeds: onSuccess casts the result
 * to DeviceRequest, and showDeviceId writes its id.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.DeviceRequest;

class AboutDeviceListener extends CustomListener {
	final AboutActivity activity;
	
	AboutDeviceListener(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		showDeviceId((DeviceRequest) data);
	}

	public void showDeviceId(DeviceRequest device) {
		// Concatenating with an empty string converts the id to its text form before it reaches
		// the view.
		activity.deviceText.setText(device.getId() + "");
	}
}
