/*
 * Handles the answer to a first-page found request. On success it ends the header refresh,
 * advances the page counter, chooses between the list and the no-info view, and replaces every
 * adapter item. On failure it ends the refresh and shows the no-info view.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.entity.Found;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

class FoundRefreshCallback extends CustomListener {
	final FoundActivity activity;
	FoundRefreshCallback(FoundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		handleFoundList((ArrayList<Found>) obj);
	}
	
	/**
	 * 设置首页的页数
	 * @param founds 发现的列表
	 */
	public void handleFoundList(ArrayList<Found>  founds) {
		activity.pullRefresh.onHeaderRefreshFinish();
		// Here the counter rises even for an empty page, whereas FoundLoadMoreCallback advances
		// only after a non-empty page.
		activity.currentPage++;
		if(founds != null && founds.size() > 0) {
			activity.noInfoView.setVisibility(View.GONE);
			activity.foundList.setVisibility(View.VISIBLE);
		} else {
			activity.noInfoView.setVisibility(View.VISIBLE);
			activity.foundList.setVisibility(View.GONE);
		}
		activity.foundAdapter.replaceItems(founds);
	}
	
	@Override
	public void onFailed() {
		// On failure the spinner stops and the no-info view replaces the list.
		activity.pullRefresh.onHeaderRefreshFinish();
		activity.noInfoView.setVisibility(View.VISIBLE);
		activity.foundList.setVisibility(View.GONE);
	}
}
