/*
 * Routes an address row picked from the list to deletion or editing, according to the action code
 * AddrModel holds at that moment.
 */
package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.entity.Address;
import com.sytetor.cakeclient.listener.CustomListener;

class AddrItemActionListener extends CustomListener<Address> {
	final AddrModel model;

	AddrItemActionListener(AddrModel addrModel) {
		model = addrModel;
	}

	@Override
	public void onSuccess(Address addr) {
		// Actions other than "4" or "5" make this callback do nothing.
		if ("4".equals(model.action)) {
			model.deleteAddr(addr);
		} else if ("5".equals(model.action)) {
			model.editAddr(addr);
		}
	}
}
