/*
 * Handles a refreshed first page of favourite shops. It empties the adapter, then refills it with
 * the reply, or toasts when there are none. It sets the cursor from the last row and finally
 * notifies the wrapped listener.
 */
package com.sytetor.cakeclient.model;

import com.sytetor.cakeclient.entity.Favorite;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

import java.util.List;

class FavorsRefreshedListener extends CustomListener<List<Favorite>> {
	final FavorModel model;
	/**
	 * Gets onSuccess after every reply, including a no-argument failure, so it cannot tell the two
	 * apart.
	 */
	final CustomListener listener;

	FavorsRefreshedListener(FavorModel favorModel, CustomListener customListener) {
		model = favorModel;
		listener = customListener;
	}

	@Override
	public void onSuccess(List<Favorite> result) {

		// Cleared first so that an empty reply leaves an empty list rather than stale rows.
		model.mFavorAdapter.clear();
		if (result.isEmpty()) {
			AppUtils.showToast("您还没有收藏店铺哦！");
		} else {
			model.mFavorAdapter.clear();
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
