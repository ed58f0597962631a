/*
 * Ends the add-address flow: once parse reports success, it toasts and closes the edit screen,
 * reaching the model through the callback and then the API.
 */
package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class AddAddrDoneListener extends CustomListener {
	final AddAddrCallback parent;

	AddAddrDoneListener(AddAddrCallback callback) {
		parent = callback;
	}

	/**
	 * The edit screen closes only after the server reports success.
	 */
	@Override
	public void onSuccess() {
		AppUtils.showToast("添加地址成功");
		parent.parent.model.finishActivity();
	}
}
