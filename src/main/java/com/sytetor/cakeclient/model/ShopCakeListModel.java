/*
 * Forwards its three shop queries unchanged to one ShopRequest created with the model, so results
 * and failures reach the caller's listener directly from that request object.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.api.ShopRequest;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.ShopSelect;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

public class ShopCakeListModel extends BaseModel {

	public ShopCakeListModel(Context context) {
		super(context);
		web = new ShopRequest(context);
	}

	ShopRequest web;

	public void getShopOrders(final CustomListener<ArrayList<ShopSelect>> listener) {
		web.fetchShopOrders(listener);
	}
	
	public void getShopTypes(String shopId,final CustomListener<ArrayList<ShopSelect>> listener) {
		web.fetchShopTypes(shopId,listener);
	}
	
	public void getProducts(String shopId,String shopTypeId, String orderType,
			String sizeId,String keyword,final CustomListener<ArrayList<Cake>> listener) {
		// Each filter argument goes to fetchShopProducts as given and in the same order.
		web.fetchShopProducts(shopId,shopTypeId, orderType, sizeId, keyword, listener);
	}
	

}
