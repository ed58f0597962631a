/*
 * Feedback API that posts only the content field to createUrl and ignores the phone, model, name
 * and address arguments. The reply goes to SuggestionSubmitResponseListener along with the
 * caller's callback.
 */
package com.sytetor.cakeclient.activity;

import android.content.Context;

import com.sytetor.cakeclient.api.FeedbackApi;
import com.sytetor.cakeclient.listener.CustomListener;

class SuggestionSubmitRequest extends FeedbackApi {
	final SuggestionActivity activity;
	SuggestionSubmitRequest(SuggestionActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void createFeedback(String content, String phone, String model, String name, String address, CustomListener callback) {
		com.ab.http.AbRequestParams requestParam = new com.ab.http.AbRequestParams();
		requestParam.a("content", content);
		// The response listener keeps this request so it can call parse on the response body.
		post(createUrl, requestParam, new SuggestionSubmitResponseListener(this,callback));
	}

}
