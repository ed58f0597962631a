/*
 * Sends add and change address requests on behalf of AddrEditModel. Each method packs the user id,
 * token and contact fields into request parameters and posts them. The reply then passes through
 * AddAddrCallback or ChangeAddrCallback, which parse it, and then through a done listener. That
 * listener reaches back through this object's model field to close the screen.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.api.AddressApi;

class AddrEditApi extends AddressApi {
	/**
	 * Read by the done listeners through callback.parent.model to close the edit screen.
	 */
	final AddrEditModel model;

	AddrEditApi(AddrEditModel addrEditModel, Context context) {
		super(context);
		model = addrEditModel;
	}

	/**
	 * Builds the add request and posts it to add_url; AddAddrCallback takes the reply.
	 */
	@Override
	public void addAddr(String userID, String token, String name,
			String phone, String addr) {
		AbRequestParams params = new AbRequestParams();
		params.a("user_id", userID);
		params.a("token", token);
		params.a("name", name);
		params.a("phone", phone);
		params.a("addr", addr);

		post(add_url, params, new AddAddrCallback(this));
	}

	/**
	 * Differs from addAddr by the addr_id entry, and posts to change_url with ChangeAddrCallback.
	 */
	@Override
	public void changeAddr(String userID, String token, String addrID,
			String name, String phone, String addr) {
		AbRequestParams params = new AbRequestParams();
		params.a("user_id", userID);
		params.a("token", token);
		params.a("addr_id", addrID);
		params.a("name", name);
		params.a("phone", phone);
		params.a("addr", addr);

		post(change_url, params, new ChangeAddrCallback(this));

	}
}
