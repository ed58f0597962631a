/*
 * Receives the add-address reply for AddrEditApi and hands the raw text to that API's parse with
 * an AddAddrDoneListener.
 */
package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.api.BaseApi;

class AddAddrCallback extends BaseApi.Callback {
	final AddrEditApi parent;

	AddAddrCallback(AddrEditApi api) {
		api.super();
		parent = api;
	}

	/**
	 * Passes the raw reply to parse; AddAddrDoneListener handles success.
	 */
	@Override
	public void onSuccess(String result) {
		parent.parse(result, new AddAddrDoneListener(this));
	}
}
