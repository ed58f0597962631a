/*
 * Sends a new or changed address for the current user to the server, but only after
 * AppUtils.checkAddressInfo accepts the name, address and phone.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.api.AddressApi;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.utils.AppUtils;

/**
 * 添加、修改地址
 */
public class AddrEditModel extends BaseModel {

	/**
	 * Built after super(mContext) has run, so mContext is already set when AddrEditApi
	 * receives it.
	 */
	private AddressApi mAddressWeb = new AddrEditApi(this, mContext);

	public AddrEditModel(Context mContext) {
		super(mContext);
	}

	public void addAddr(String name, String addr, String phone) {
		User user = application.getCurrentUser();
		// When the check fails nothing is sent; the arguments go to addAddr in the order name,
		// phone, addr, unlike this method's own order.
		if (AppUtils.checkAddressInfo(name, addr, phone)) {
			mAddressWeb.addAddr(user.getUser_id(), user.getToken(), name,
					phone, addr);
		}
	}

	public void updateAddr(String addr_id, String name, String addr,
			String phone) {
		User user = application.getCurrentUser();
		if (AppUtils.checkAddressInfo(name, addr, phone)) {
			mAddressWeb.changeAddr(user.getUser_id(), user.getToken(), addr_id,
					name, phone, addr);
		}
	}
}
