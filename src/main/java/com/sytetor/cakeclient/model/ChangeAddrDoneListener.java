/*
 * Ends the change-address flow: on a success reply it toasts and closes the edit screen, reaching
 * the model through the callback and then the API.
 */
package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class ChangeAddrDoneListener extends CustomListener {
	final ChangeAddrCallback parent;

	ChangeAddrDoneListener(ChangeAddrCallback callback) {
		parent = callback;
	}

	/**
	 * The edit screen closes only after the server reports success.
	 */
	@Override
	public void onSuccess() {
		AppUtils.showToast("修改地址成功");
		parent.parent.model.finishActivity();
	}
}
