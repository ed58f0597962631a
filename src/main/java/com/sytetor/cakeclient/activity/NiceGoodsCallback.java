/*
 * After goods load, shows the goods list when the model's adapter has items and the no-info image
 * when it has none, judging by the adapter count rather than the response.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.listener.CustomListener;

class NiceGoodsCallback extends CustomListener {
	final NiceActivity activity;
	
	NiceGoodsCallback(NiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess() {
		if (activity.model.getGoodsAdapter().getCount() > 0) {
			activity.noInfoImage.setVisibility(View.GONE);
			activity.goodsList.setVisibility(View.VISIBLE);
		} else {
			activity.noInfoImage.setVisibility(View.VISIBLE);
			activity.goodsList.setVisibility(View.GONE);
		}
	}
}
