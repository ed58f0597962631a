/*
 * Queries the product listing with optional region and shop filters, sort order, type and paging.
 * The reply goes to CakeListCallback, which delivers a List of Cake to the listener.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

public class ProductApi extends BaseApi {

	/**
	 * Static and not final, so one assignment changes the address for every ProductApi.
	 */
	public static String productsUrl = "http://api.cakeshop.example:8875/product/products";

	public ProductApi(Context context) {
		super(context);
	}

	public void getProducts(String regionId, String condition, String shopId,
			String order, String type, String page,
			String pageSize, CustomListener<List<Cake>> callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		// Region and shop filters are skipped only for the exact empty string; null is not equal
		// to "", so a null id is still passed on.
		if (!"".equals(regionId)) {
			params.a("school_id", regionId);
		}
		params.a("condition", condition);
		if (!"".equals(shopId)) {
			params.a("shop_id", shopId);
		}
		params.a("order", order);
		params.a("type", type);
		// Page and page size stay Strings, so the caller is the one who formats them.
		params.a("page", page);
		params.a("page_size", pageSize);
		post(productsUrl, params, new CakeListCallback(this, callback));
	}
}
