package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.entity.ReplaceMoney;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

class ReplaceMoneyFirstPageListener extends CustomListener {
	final ReplaceMoneyActivity activity;

	ReplaceMoneyFirstPageListener(ReplaceMoneyActivity host) {
		activity = host;
	}

	/**
	 * The header spinner is stopped whether or not any items came back.
	 */
	public void showFirstPage(ArrayList<ReplaceMoney> items) {
		activity.pullRefreshView.onHeaderRefreshFinish();
		// Advances the page counter even when the first page is empty.
		activity.pageIndex++;
		if (items != null && items.size() > 0) {
			activity.noInfoLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.noInfoLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
		activity.moneyAdapter.replaceItems(items);
	}
	
	@Override
	public void onSuccess(Object obj){
		showFirstPage((ArrayList)obj);
	}

	@Override
	public void onFailed(){
		// On failure the spinner stops and the list is hidden in favor of the no-info layout; the
		// adapter is left as it is.
		activity.pullRefreshView.onHeaderRefreshFinish();
		activity.noInfoLayout.setVisibility(View.VISIBLE);
		activity.listView.setVisibility(View.GONE);
	}

}
