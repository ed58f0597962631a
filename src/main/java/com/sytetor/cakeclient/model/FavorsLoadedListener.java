/*
 * Handles a further page of favourite shops for FavorModel. It appends the rows, advances the
 * utime/ctime cursor to the last row, and always calls the wrapped listener's onSuccess. That call
 * comes after a result and after a plain failure alike, so whoever is waiting can stop.
 */
package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.entity.Favorite;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

import java.util.List;

class FavorsLoadedListener extends CustomListener<List<Favorite>> {
	final FavorModel model;
	/**
	 * Gets onSuccess once per reply, with no data, and so cannot tell a failure from a load.
	 */
	final CustomListener listener;

	FavorsLoadedListener(FavorModel favorModel, CustomListener customListener) {
		model = favorModel;
		listener = customListener;
	}

	@Override
	public void onSuccess(List<Favorite> result) {

		// An empty page means everything is loaded; the rows and the cursor stay unchanged.
		if (result.isEmpty()) {
			AppUtils.showToast("已经加载全部收藏");
		} else {
			model.mFavorAdapter.addItems(result);
			// 记录收藏列表的发布时间
			model.utime = result.get(result.size() - 1).getUtime();
			model.ctime = result.get(result.size() - 1).getCtime();
		}
		listener.onSuccess();
	}

	/**
	 * A no-argument failure also reports onSuccess, so the caller's waiting state still ends.
	 */
	@Override
	public void onFailed() {
		listener.onSuccess();
	}
}
