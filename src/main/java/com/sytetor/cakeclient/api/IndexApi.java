/*
 * Loads the home-page data and the full brand list for a region. Each request passes the region id
 * to the inherited post. IndexHomeCallback parses the home reply into IndexData, and
 * BrandListCallback parses the brand reply into a List of BrandGroupRequest.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.BrandGroupRequest;
import com.sytetor.cakeclient.requestentity.IndexData;

import java.util.List;

public class IndexApi extends BaseApi {

	public IndexApi(Context context) {
		super(context);
	}

	public void getIndexData(String regionId,
			CustomListener<IndexData> callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		// The region id is paired with the key school_id, in both requests of this class.
		params.a("school_id", regionId);
		post("http://api.cakeshop.example:8875/index/home", params, new IndexHomeCallback(this, callback));
	}

	public void getMoreBrands(String regionId,
			CustomListener<List<BrandGroupRequest>> callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.a("school_id", regionId);
		post("http://api.cakeshop.example:8875/index/moreBrand", params, new BrandListCallback(this, callback));
	}
}
