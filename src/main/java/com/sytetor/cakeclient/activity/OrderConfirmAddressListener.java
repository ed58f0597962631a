/*
 * Shows the order's delivery address when one loads; when the request fails it shows the address
 * entry layout instead.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.entity.Address;
import com.sytetor.cakeclient.listener.CustomListener;

class OrderConfirmAddressListener extends CustomListener {
	final OrderConfirmActivity activity;
	
	OrderConfirmAddressListener(OrderConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		showAddress((Address) data);
	}
	
	public void showAddress(Address result) {
		activity.addrEditLayout.setVisibility(View.GONE);
		activity.addrLayout.setVisibility(View.VISIBLE);
		// Prefixing an empty string converts each field to text before display.
		activity.nameText.setText("" + result.getName());
		activity.addrText.setText("" + result.getAddr());
		activity.phoneText.setText("" + result.getPhone());
	}
	
	@Override
	public void onFailed() {
		// On failure the address block is hidden and the edit layout is shown.
		activity.addrEditLayout.setVisibility(View.VISIBLE);
		activity.addrLayout.setVisibility(View.GONE);
	}
}
