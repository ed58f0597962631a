package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class ContentModel$1 extends CustomListener {
	final ContentModel model;

	ContentModel$1(ContentModel contentModel) {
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
