package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;

class FavorLoadCallback extends CustomListener {
	final FavorLoadMoreListener parent;
	FavorLoadCallback(FavorLoadMoreListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onSuccess() {
		// Ends the footer loading started by FavorLoadMoreListener; FavorModel reports a failed
		// load here too.
		parent.activity.refreshView.onFooterLoadFinish();
	}
}
