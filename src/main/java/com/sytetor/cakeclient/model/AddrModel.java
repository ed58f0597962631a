/*
 * Drives the address list screen: it holds an AddressAdapter filled by a server request, and turns
 * actions on items into a chosen result, a deletion, or a start of AddrEditActivity in edit or new
 * mode. Every server call takes the current user's id and token from the application. Replies
 * arrive through listener objects that are given this model.
 */
package com.sytetor.cakeclient.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sytetor.cakeclient.adapter.AddressAdapter;
import com.sytetor.cakeclient.activity.AddrEditActivity;
import com.sytetor.cakeclient.api.AddressApi;
import com.sytetor.cakeclient.entity.Address;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;

/**
 * 用户地址操作
 */
public class AddrModel extends BaseModel {
	String action;
	AddressAdapter mAddrAdpater;
	private AddressApi mAddressWeb;

	/**
	 * Initialized before the constructor body runs, so it is already set when the adapter receives
	 * it at construction.
	 */
	private CustomListener<Address> listener = new AddrItemActionListener(this);

	public AddrModel(Context mContext, String action) {
		super(mContext);
		this.action = action;
		// The adapter gets both the action string and the item listener.
		mAddrAdpater = new AddressAdapter(mContext, action, listener);
		mAddressWeb = new AddressApi(mContext);
	}

	public AddressAdapter getAddrAdpater() {
		return mAddrAdpater;
	}

	/**
	 * 列出用户地址
	 */
	public void requestAddrList() {
		User user = application.getCurrentUser();
		// The list arrives later; AddrListLoadedListener refills the adapter when it does.
		mAddressWeb.getAddrList(user.getUser_id(), user.getToken(),
				new AddrListLoadedListener(this));
	}

	/**
	 * 选择地址
	 * 
	 * @param position
	 *            地址位置
	 */
	public void selectAddr(int position) {
		Address addr = mAddrAdpater.getItem(position);
		Intent data = new Intent();
		data.putExtra("id", addr.getId());
		data.putExtra("name", addr.getName());
		data.putExtra("addr", addr.getAddr());
		data.putExtra("phone", addr.getPhone());
		((Activity) mContext).setResult(1, data);
		finishActivity();
	}

	/**
	 * 删除地址
	 * 
	 * @param addr
	 *            删除地址
	 */
	public void deleteAddr(final Address addr) {
		User user = application.getCurrentUser();
		// The item leaves the adapter before the server call is made, so the list changes at once
		// whatever the reply.
		mAddrAdpater.removeItem(addr);
		mAddressWeb.deleteAddr(user.getUser_id(), user.getToken(),
				addr.getId(), new AddrDeletedListener(this));
	}

	/**
	 * Reached from AddrItemActionListener when action is "5"; it sends the same extras as editAddr(int).
	 */
	public void editAddr(Address addr) {
		Intent intent = new Intent();
		intent.setClass(mContext, AddrEditActivity.class);
		intent.setAction("edit");
		intent.putExtra("id", addr.getId());
		intent.putExtra("name", addr.getName());
		intent.putExtra("addr", addr.getAddr());
		intent.putExtra("phone", addr.getPhone());
		mContext.startActivity(intent);
	}

	/**
	 * 修改地址
	 * 
	 * @param position
	 *            修改地址位置
	 */
	public void editAddr(int position) {
		Address addr = mAddrAdpater.getItem(position);
		Intent intent = new Intent();
		intent.setClass(mContext, AddrEditActivity.class);
		intent.setAction("edit");
		intent.putExtra("id", addr.getId());
		intent.putExtra("name", addr.getName());
		intent.putExtra("addr", addr.getAddr());
		intent.putExtra("phone", addr.getPhone());
		mContext.startActivity(intent);
	}

	/**
	 * 添加地址
	 */
	public void addAddr() {
		Intent intent = new Intent();
		intent.setClass(mContext, AddrEditActivity.class);
		// Action "new" carries no extras, unlike the "edit" intents, which carry the address
		// fields.
		intent.setAction("new");
		mContext.startActivity(intent);
	}
}
