/*
 * Lists the current user's favorites into a FavoriteAdapter and opens the matching shop page when
 * one is picked. Refresh and load-more both call listFavorites with the user's id and token;
 * refresh passes empty times, and load-more passes the stored ctime and utime. Each call wraps the
 * caller's listener in its own reply listener together with this model.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;
import android.content.Intent;

import com.sytetor.cakeclient.adapter.FavoriteAdapter;
import com.sytetor.cakeclient.activity.NiceActivity;
import com.sytetor.cakeclient.api.FavoriteApi;
import com.sytetor.cakeclient.entity.Favorite;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;

/**
 * 收藏操作
 */
public class FavorModel extends BaseModel {

	FavoriteAdapter mFavorAdapter;

	String utime, ctime;
	private FavoriteApi mFavorWeb;

	public FavorModel(Context mContext) {
		super(mContext);
		mFavorAdapter = new FavoriteAdapter(mContext);
		mFavorWeb = new FavoriteApi(mContext);
	}

	/**
	 * listener.onSuccess runs after a success or a no-argument failure, through FavorsRefreshedListener.
	 */
	public void refreshFavorList(final CustomListener listener) {
		User user = application.getCurrentUser();
		mFavorWeb.listFavorites("", "", user.getUser_id(), user.getToken(),
				new FavorsRefreshedListener(this, listener));
	}

	public void loadFavorList(final CustomListener listener) {
		User user = application.getCurrentUser();
		mFavorWeb.listFavorites(ctime, utime, user.getUser_id(),
				user.getToken(), new FavorsLoadedListener(this, listener));
	}

	public void selectFavor(int position) {
		// getItem's result is cast to Favorite, and the favorite's id and name open NiceActivity
		// as shop_id and shop_name.
		Favorite favor = (Favorite) mFavorAdapter.getItem(position);
		Intent intent = new Intent();
		intent.setClass(mContext, NiceActivity.class);
		intent.putExtra("shop_id", favor.getId());
		intent.putExtra("shop_name", favor.getName());
		startActivity(intent);
	}

	public FavoriteAdapter getFavorAdapter() {
		return mFavorAdapter;
	}
}
