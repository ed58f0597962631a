/*
 * Handles a loaded follow-on page of cakes: it appends the page to the adapter, stops both pull
 * indicators and moves the page counter on. On failure only the indicators stop, so the next
 * footer load asks for the same page.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

class CakesAppendListener extends CustomListener {
	final ShopCakeListActivity activity;

	CakesAppendListener(ShopCakeListActivity host) {
		activity = host;
	}

	@Override
	public void onSuccess(Object obj){
		appendCakes((ArrayList)obj);
	}

	public void appendCakes(ArrayList<Cake> items) {
		activity.cakeAdapter.addItems(items);
		super.onSuccess(items);
		activity.refreshView.onHeaderRefreshFinish();
		activity.refreshView.onFooterLoadFinish();
		// Advanced even for an empty page; e.g. after page 3 arrives, pageIndex becomes 4.
		activity.pageIndex++;
	}

	@Override
	public void onFailed(){
		activity.refreshView.onHeaderRefreshFinish();
		activity.refreshView.onFooterLoadFinish();
	}

}
