/*
 * Reacts to a successful remove-favorite request: shows a toast, sets the flag to "0" and redraws
 * the favorite icon to match.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class FavorCancelListener extends CustomListener {
	final FavorClickListener parent;

	FavorCancelListener(FavorClickListener listener) {
		parent = listener;
	}
	
	@Override
	public void onSuccess(){
		AppUtils.showToast("取消收藏成功");
		parent.activity.isFavorite = "0";
		parent.activity.setFavoriteIcon(parent.activity.isFavorite);
		
	}

}
