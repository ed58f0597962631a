package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class AddrEditModel$1$2$1 extends CustomListener {
	final AddrEditModel$1$2 parent;

	AddrEditModel$1$2$1(AddrEditModel$1$2 callback) {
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
