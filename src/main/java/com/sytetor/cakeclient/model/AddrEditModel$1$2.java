package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.api.BaseApi;

class AddrEditModel$1$2 extends BaseApi.Callback {
	final AddrEditModel$1 parent;

	AddrEditModel$1$2(AddrEditModel$1 api) {
		api.super();
		parent = api;
	}

	/**
	 * Passes the raw reply to parse; AddrEditModel$1$2$1 handles success.
	 */
	@Override
	public void onSuccess(String result) {
		parent.parse(result, new AddrEditModel$1$2$1(this));
	}
}
