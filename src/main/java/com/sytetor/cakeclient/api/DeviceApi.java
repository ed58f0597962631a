/*
 * Registers a device with the shop server by posting the uid. The reply comes back through
 * DeviceCallback, which parses it into a DeviceRequest for the listener.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.DeviceRequest;

public class DeviceApi extends BaseApi {

	public DeviceApi(Context context) {
		super(context);
	}

	public void createDevice(String uid, CustomListener<DeviceRequest> callback){
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.a("uid", uid);
		// Unlike the other API classes, the endpoint address is inline here rather than in a
		// field.
		post("http://api.cakeshop.example:8875/device/create", params, new DeviceCallback(this, callback));
	}

}
