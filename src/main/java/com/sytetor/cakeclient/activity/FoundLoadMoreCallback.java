/*
 * Receives the result of a found-list page request. Success ends the footer loading and appends
 * the items to the adapter. Failure only ends the footer loading.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.entity.Found;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

class FoundLoadMoreCallback extends CustomListener {
	final FoundActivity activity;
	FoundLoadMoreCallback(FoundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		appendFoundList((ArrayList<Found>) obj);
	}
	
	/**
	 * 追加下一页的数据
	 * @param founds 发现的列表
	 */
	public void appendFoundList(ArrayList<Found>  founds) {
		activity.pullRefresh.onFooterLoadFinish();
		// The page counter advances only when the page held items. A null or empty page therefore
		// leaves currentPage unchanged, so the same page is requested on the next pull.
		if(founds != null && founds.size() > 0) {
			activity.currentPage ++;
		}
		activity.foundAdapter.addItems(founds);
	}

	@Override
	public void onFailed() {
		activity.pullRefresh.onFooterLoadFinish();
	}
}
