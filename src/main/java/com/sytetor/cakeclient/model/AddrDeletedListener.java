/*
 * Reports a successful address deletion with a toast; the address list is not touched here.
 */
package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class AddrDeletedListener extends CustomListener {
	final AddrModel model;

	AddrDeletedListener(AddrModel addrModel) {
		model = addrModel;
	}

	/**
	 * Only success shows a message; the failure callbacks stay empty.
	 */
	@Override
	public void onSuccess() {
		AppUtils.showToast("删除地址成功");
	}
}
