/*
 * Lists, adds and removes the user's favourites on the shop server. Each method fills an
 * AbRequestParams with the user id and token, plus the shop id or time bounds. It then gives them
 * to the inherited post with a callback of its own. Only the list callback parses into a typed
 * List of Favorite; add and delete use the untyped parse.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.sytetor.cakeclient.entity.Favorite;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

public class FavoriteApi extends BaseApi {
	/**
	 * Per-instance endpoint addresses, protected so package code or a subclass can change them.
	 */
	protected String listUrl = "http://api.cakeshop.example:8875/favorite/list";
	protected String addUrl = "http://api.cakeshop.example:8875/favorite/add";
	protected String deleteUrl = "http://api.cakeshop.example:8875/favorite/delete";

	public FavoriteApi(Context context) {
		super(context);
	}

	/**
	 * The ctime and utime bounds are optional and are skipped when null or empty, so passing both
	 * as "" asks with only the user id and token.
	 */
	public void listFavorites(String ctime, String utime, String uid,
			String token, CustomListener<List<Favorite>> callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		if (utime != null && !utime.equals("")) {
			params.a("utime", utime);
		}
		if (ctime != null && !ctime.equals("")) {
			params.a("ctime", ctime);
		}
		params.a("user_id", uid);
		params.a("token", token);
		post(listUrl, params, new FavoriteListCallback(this, callback));
	}

	public void addFavorite(String uid, String token, String cake_id,
			CustomListener callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.a("user_id", uid);
		params.a("token", token);
		// The argument is called cake_id, but it is paired with the key shop_id.
		params.a("shop_id", cake_id);
		post(addUrl, params, new FavoriteAddCallback(this, callback));
	}

	public void deleteFavorite(String uid, String token, String cake_id,
			CustomListener callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.a("user_id", uid);
		params.a("token", token);
		params.a("shop_id", cake_id);
		post(deleteUrl, params, new FavoriteDeleteCallback(this, callback));
	}

}
