/*
 * Checks the length of the feedback text and, when it is long enough, sends it through
 * suggestionService. The request carries a SuggestionSubmitListener that closes the screen on
 * success.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

class SuggestionSubmitClickListener implements View.OnClickListener {
	final SuggestionActivity activity;

	SuggestionSubmitClickListener(SuggestionActivity host) {
		activity = host;
	}

	public void onClick(View v) {
		String contentStr = activity.contentEdit.getText().toString();
		// Four characters are rejected with a toast; five or more are sent.
		if (contentStr.length() < 5){
			com.ab.util.AbToastUtil.showToast(activity, "请输入不少于5个字的反馈哦！");
		} else {
			activity.suggestionService.createFeedback(contentStr, "", "", "", "", new SuggestionSubmitListener(this));
		}
	}

}
