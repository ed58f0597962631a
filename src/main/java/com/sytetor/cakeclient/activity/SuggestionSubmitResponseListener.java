/*
 * HTTP callback for a feedback post that hands the successful response body to the request's
 * parse, together with the caller's listener.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.api.BaseApi;
import com.sytetor.cakeclient.listener.CustomListener;

class SuggestionSubmitResponseListener extends BaseApi.Callback {
	final SuggestionSubmitRequest request;
    final CustomListener listener;
    SuggestionSubmitResponseListener(SuggestionSubmitRequest request,CustomListener listener){
    	// BaseApi.Callback is an inner class, so its constructor needs an enclosing BaseApi
    	// instance; request.super() supplies the request as that instance.
    	request.super();
    	this.request = request;
    	this.listener = listener;
    }
	public void onSuccess(String content) {
		request.parse(content, listener);
	}

}
