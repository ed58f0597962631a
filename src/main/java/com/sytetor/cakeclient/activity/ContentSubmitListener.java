/*
 * Handles the submit click in ContentActivity according to the activity's action code. For codes
 * 14, 13, 15 and 12, empty text is rejected with a toast, and otherwise the order id, the code and
 * the text go to the content model's option. Code 6 returns the text to the caller instead. Any
 * other code does nothing.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.View;

import com.sytetor.cakeclient.utils.AppUtils;

class ContentSubmitListener implements View.OnClickListener {
	final ContentActivity activity;
	ContentSubmitListener(ContentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The trimmed copy is used only for the emptiness test, so input made only of spaces
		// counts as empty. The model receives the text exactly as typed.
		String content = activity.contentEdit.getText().toString().trim();
		if("14".equals(activity.action)) {
			if("".equals(content)) { // 如果为空的话 ----提醒信息
				AppUtils.showToast("内容不能为空");
			} else {
				// 提交信息
				activity.contentModel.option(activity.orderId, "14", 
						activity.contentEdit.getText().toString());
			}
		} else if("13".equals(activity.action)) {
			
			if("".equals(content)) { // 如果为空的话 ----提醒信息
				AppUtils.showToast("内容不能为空");
			} else {
				// 提交信息
				activity.contentModel.option(activity.orderId, "13", 
						activity.contentEdit.getText().toString());
			}
		} else if("15".equals(activity.action)) {
			
			if("".equals(content)) { // 如果为空的话 ----提醒信息
				AppUtils.showToast("内容不能为空");
			} else {
				// 提交信息
				activity.contentModel.option(activity.orderId, "15", 
						activity.contentEdit.getText().toString());
			}
		} else if("12".equals(activity.action)) {
			
			if("".equals(content)) { // 如果为空的话 ----提醒信息
				AppUtils.showToast("内容不能为空");
			} else {
				// 提交信息
				activity.contentModel.option(activity.orderId, "12", 
						activity.contentEdit.getText().toString());
			}
		} else if("6".equals(activity.action)) {
			Intent intent = new Intent();
			intent.putExtra("content", content);
			// Code 6 skips the emptiness check and returns the trimmed text, even when empty, as
			// the "content" extra with result code 1.
			activity.setResult(1, intent);
			activity.finish();
		}
	}
}
