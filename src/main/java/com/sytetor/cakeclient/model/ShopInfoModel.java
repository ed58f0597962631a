/*
 * Backs a shop screen with two request objects: ShopInfoRequest loads a shop's details, and
 * FavoriteApi adds the shop to the favorites or removes it. Each call sends the current user's id
 * and token along with the shop id, and results go straight to the caller's listener.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;
import android.content.Intent;

import com.sytetor.cakeclient.activity.UserActivity;
import com.sytetor.cakeclient.api.FavoriteApi;
import com.sytetor.cakeclient.api.ShopInfoRequest;
import com.sytetor.cakeclient.entity.ShopInfo;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;

/**
 * @desc  店铺信息对应的 model，具体作用是：获取店铺信息，添加收藏，取消收藏
 */

public class ShopInfoModel extends BaseModel {

	public ShopInfoModel(Context mContext) {
		super(mContext);
		this.mShopInfoWeb = new ShopInfoRequest(mContext);
		this.mFavorWeb = new FavoriteApi(mContext);
	}

	private ShopInfoRequest mShopInfoWeb;
	private FavoriteApi mFavorWeb;

	/**
	 * 添加收藏
	 * 
	 * @param shopId
	 * @param listener
	 * 
	 */
	public void addFavor(String shopId, CustomListener listener) {
		User user = this.application.getCurrentUser();
		// When the user is not logged in, the login screen opens with action "0" and the listener
		// is never called. The user read above is used only on the logged-in path.
		if (!this.isLogin()) {
			Intent intent = new Intent();
			intent.setAction("0");
			intent.setClass(this.mContext, UserActivity.class);
			this.mContext.startActivity(intent);
		} else {
			this.mFavorWeb.addFavorite(user.getUser_id(), user.getToken(),
					shopId, listener);
		}

	}

	/**
	 * 取消收藏
	 * 
	 * @param shopId
	 * @param listener
	 * 
	 */
	public void deleteFavor(String shopId, CustomListener listener) {
		// Unlike addFavor, this method and getShopInfo read the current user's id and token with
		// no login check.
		User user = this.application.getCurrentUser();
		this.mFavorWeb.deleteFavorite(user.getUser_id(), user.getToken(),
				shopId, listener);

	}

	/**
	 * 获取店铺基本信息
	 * 
	 * @param shopId
	 * @param listener
	 */
	public void getShopInfo(String shopId, CustomListener<ShopInfo> listener) {
		User user = this.application.getCurrentUser();
		mShopInfoWeb.getBasicInfo(user.getUser_id(), user.getToken(), shopId, listener);
	}
}
