package com.sytetor.cakeclient.api;

import android.content.Context;

import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

public class ProductApi extends BaseApi {

	public static String productsUrl = "http://api.cakeshop.example:8875/product/products";

	public ProductApi(Context context) {
		super(context);
	}

	public void getProducts(String regionId, String condition, String shopId,
			String order, String type, String page,
			String pageSize, CustomListener<List<Cake>> callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		if (!"".equals(regionId)) {
			params.put("school_id", regionId);
		}
		params.put("condition", condition);
		if (!"".equals(shopId)) {
			params.put("shop_id", shopId);
		}
		params.put("order", order);
		params.put("type", type);
		params.put("page", page);
		params.put("page_size", pageSize);
		post(productsUrl, params, new CakeListCallback(this, callback));
	}
}
