/*
 * Closes the ContentModel screen with a toast once the reply to an order operation parses as
 * successful.
 */
package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class OperateOrderDoneListener extends CustomListener {
	final ContentModel model;

	OperateOrderDoneListener(ContentModel contentModel) {
		model = contentModel;
	}

	/**
	 * The operation answers without data, so only onSuccess() is overridden.
	 */
	@Override
	public void onSuccess() {
		AppUtils.showToast("操作成功");
		model.finishActivity();
	}
}
