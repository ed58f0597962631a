/*
 * Saves the address form on click: it reads the name, address and phone fields and passes them to
 * the activity's model, either as an update or as a new address.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

class AddrSaveClickListener implements View.OnClickListener {
	final AddrEditActivity activity;
	
	AddrSaveClickListener(AddrEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String name = activity.nameEdit.getText().toString();
		String addr = activity.addrEdit.getText().toString();
		String phone = activity.phoneEdit.getText().toString();
		// Only the exact action "edit" updates the existing entry by addrId; any other action,
		// null included, adds a new address.
		if ("edit".equals(activity.action)) {
			activity.model.updateAddr(activity.addrId, name, addr, phone);
		} else {
			activity.model.addAddr(name, addr, phone);
		}
	}
}
