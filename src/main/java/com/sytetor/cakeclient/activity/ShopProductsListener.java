/*
 * Handles a freshly loaded first page of cakes: it replaces the list, stops both pull indicators
 * and sets the next page to fetch.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

class ShopProductsListener extends CustomListener {
	final ShopCakeListActivity activity;

	ShopProductsListener(ShopCakeListActivity host) {
		activity = host;
	}
	
	@Override
	public void onSuccess(Object obj){
		showProducts((ArrayList)obj);
	}

	public void showProducts(ArrayList<Cake> items) {
		activity.cakeAdapter.replaceItems(items);
		super.onSuccess(items);
		activity.refreshView.onHeaderRefreshFinish();
		activity.refreshView.onFooterLoadFinish();
		// Page 1 was just loaded, so the next footer load asks for page 2.
		activity.pageIndex = 2;
	}

	@Override
	public void onFailed(){
		activity.refreshView.onHeaderRefreshFinish();
		activity.refreshView.onFooterLoadFinish();
	}

}
