package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class AddrEditModel$1$1$1 extends CustomListener {
	final AddrEditModel$1$1 parent;

	AddrEditModel$1$1$1(AddrEditModel$1$1 callback) {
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
