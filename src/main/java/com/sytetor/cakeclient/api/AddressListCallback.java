/*
 * Turns the address-list reply into typed data by having the owning AddressApi parse it against
 * the type from AddressTypeToken.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

// 获取地址列表后
class AddressListCallback extends BaseApi.Callback{
	
	final AddressApi owner;
	final CustomListener listener;

	AddressListCallback(AddressApi owner, CustomListener listener){
		// Callback is an inner class of BaseApi, so it needs the owning instance as its enclosing
		// object.
		owner.super();
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(String content) {
		Type type = new AddressTypeToken(this).getType();
		owner.parse(content, type, listener);
	}
}
