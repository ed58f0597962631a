/*
 * Appends a further page of found-detail products and ends the footer load whether the request
 * succeeds or fails.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.FoundDetail;

import java.util.List;

class FoundDetailMoreListener extends CustomListener {
	final FoundDetailActivity activity;
	
	FoundDetailMoreListener(FoundDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		appendDetail((FoundDetail) data);
	}
	
	public void appendDetail(FoundDetail detail) {
		List products = detail.getProducts();
		// Page advances only when products arrived, so a null or empty page makes the next footer
		// pull request the same page again.
		if (products != null && products.size() > 0) {
			activity.detailAdapter.addItems(products);
			activity.page++;
		}
		activity.pullRefresh.onFooterLoadFinish();
	}
	
	@Override
	public void onFailed() {
		activity.pullRefresh.onFooterLoadFinish();
	}
}
