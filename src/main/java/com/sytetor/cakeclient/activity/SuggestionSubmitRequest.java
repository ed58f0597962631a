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
		com.ab.e.m requestParam = new com.ab.e.m();
		requestParam.a("content", content);
		post(createUrl, requestParam, new SuggestionSubmitResponseListener(this,callback));
	}

}
