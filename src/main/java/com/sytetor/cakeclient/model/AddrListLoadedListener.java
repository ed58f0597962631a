/*
 * Fills the address list adapter that AddrModel holds once the address list reply has been parsed.
 */
package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.entity.Address;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

class AddrListLoadedListener extends CustomListener<List<Address>> {
	final AddrModel model;

	AddrListLoadedListener(AddrModel addrModel) {
		model = addrModel;
	}

	@Override
	public void onSuccess(List<Address> result) {
		// Replaces the whole list, so rows missing from the reply disappear.
		model.mAddrAdpater.replaceItems(result);
	}
}
