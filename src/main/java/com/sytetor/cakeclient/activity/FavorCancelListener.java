package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class FavorCancelListener extends CustomListener {
	final FavorClickListener tab;

	FavorCancelListener(FavorClickListener listener) {
		tab = listener;
	}
	
	@Override
	public void onSuccess(){
		AppUtils.showToast("取消收藏成功");
		// The local flag is updated only after the server confirms, so the next tap adds the shop
		// again.
		tab.activity.isFavorite = "0";
		tab.activity.setFavoriteIcon(tab.activity.isFavorite);
		
	}

}
