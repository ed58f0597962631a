package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class FavorAddListener extends CustomListener {
	final FavorClickListener tab;

	FavorAddListener(FavorClickListener listener) {
		tab = listener;
	}
	
	@Override
	public void onSuccess(){
		AppUtils.showToast("收藏成功");
		// The local flag is updated only after the server confirms, so the next tap removes the
		// shop.
		tab.activity.isFavorite = "1";
		tab.activity.setFavoriteIcon(tab.activity.isFavorite);
	}
}
