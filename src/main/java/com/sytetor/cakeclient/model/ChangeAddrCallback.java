/*
 * Receives the change-address reply for AddrEditApi. api.super() is required because
 * BaseApi.Callback is an inner class bound to that API instance.
 */
package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.api.BaseApi;

class ChangeAddrCallback extends BaseApi.Callback {
	final AddrEditApi parent;

	ChangeAddrCallback(AddrEditApi api) {
		api.super();
		parent = api;
	}

	/**
	 * Passes the raw reply to parse; ChangeAddrDoneListener handles success.
	 */
	@Override
	public void onSuccess(String result) {
		parent.parse(result, new ChangeAddrDoneListener(this));
	}
}
