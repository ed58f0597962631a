/*
 * Runs when a favorites refresh reports success. It stops the header spinner and then shows either
 * the no-info view or the list. An adapter count of zero shows the placeholder and hides the list,
 * and any other count does the reverse.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.listener.CustomListener;

class FavorRefreshCallback extends CustomListener {
	
	final FavorRefreshListener parent;
	FavorRefreshCallback(FavorRefreshListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onSuccess() {
		parent.activity.refreshView.onHeaderRefreshFinish();
		if(parent.activity.favorModel.getFavorAdapter().getCount() == 0) { // 判断收藏的总个数 ---- 0 | 其他
			parent.activity.noInfoView.setVisibility(View.VISIBLE);
			parent.activity.favorList.setVisibility(View.GONE);
		} else {
			parent.activity.noInfoView.setVisibility(View.GONE);
			parent.activity.favorList.setVisibility(View.VISIBLE);
		}
	}
}
