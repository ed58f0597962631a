/*
 * Fetches one cake product by id. Both methods post the same id to the same product info endpoint
 * and differ only in their callback. getCakeInfo's callback also forwards failures to the
 * listener, while getCakeDetail's leaves failures to BaseApi.Callback.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.listener.CustomListener;

public class CakeApi extends BaseApi {
    public CakeApi(Context context) {
        super(context);
    }

    public void getCakeInfo(String id, CustomListener<Cake> listener) {
        AbRequestParams params = new AbRequestParams();
        params.a("id", id);
        post("http://api.example:8875/product/info", params, new CakeInfoCallback(this, listener));
    }

    public void getCakeDetail(String id, CustomListener<Cake> listener) {
        AbRequestParams params = new AbRequestParams();
        params.a("id", id);
        post("http://api.example:8875/product/info", params, new CakeDetailCallback(this, listener));
    }
}
