package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class ContentModel$1 extends CustomListener {
	final ContentModel model;

	ContentModel$1(ContentModel contentModel) {
		model = contentModel;
	}

	/**
	 * Only onSuccess(Object) is overridden; the other callbacks stay empty.
	 */
	@Override
	public void onSuccess(Object t) {
		AppUtils.showToast("操作成功");
		model.finishActivity();
	}
}
