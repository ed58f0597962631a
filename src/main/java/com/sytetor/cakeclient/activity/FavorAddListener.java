/*
 * Reacts to a successful add-favorite request: shows a toast, marks the shop as a favorite with
 * "1" and redraws the icon.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class FavorAddListener extends CustomListener {
	final FavorClickListener parent;

	FavorAddListener(FavorClickListener listener) {
		parent = listener;
	}
	
	@Override
	public void onSuccess(){
		AppUtils.showToast("收藏成功");
		parent.activity.isFavorite = "1";
		parent.activity.setFavoriteIcon(parent.activity.isFavorite);
	}
}
