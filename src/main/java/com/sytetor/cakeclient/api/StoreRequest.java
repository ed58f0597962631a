/*
 * Fetches stores, optionally narrowed by shop and city, as List<StoreEntity> through
 * StoreListCallback.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.entity.StoreEntity;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

public class StoreRequest extends BaseApi {

    public StoreRequest(Context context) {
        super(context);
    }

    public void fetchStores(String shopId, String cityId, CustomListener<List<StoreEntity>> l) { // 获取商店
        AbRequestParams params = new AbRequestParams();
        // Both null and empty ids are skipped. So fetchStores(null, "", l) posts no parameters at
        // all, while ("5", null, l) sends only shop_id.
        if(shopId!=null&&!shopId.equals("")){
            params.a("shop_id", shopId);
        }
        if(cityId!=null&&!cityId.equals("")){
            params.a("city_id", cityId);
        }
        this.post("http://server.example:8875/store/list", params, new StoreListCallback(this, l));
    }

}
