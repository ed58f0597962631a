/*
 * On a successful feedback submission, shows a success toast and finishes SuggestionActivity; no
 * failure handling is defined here.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;

class SuggestionSubmitListener extends CustomListener {

	final SuggestionSubmitClickListener parent;

	SuggestionSubmitListener(SuggestionSubmitClickListener parent) {
		super();
		this.parent = parent;
	}

	public void onSuccess() {
		com.ab.util.AbToastUtil.showToast(parent.activity, "提交成功");
		parent.activity.finish();
	}

}
