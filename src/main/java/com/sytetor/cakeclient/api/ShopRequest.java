/*
 * Shop catalogue calls. Each method posts to its own shop endpoint with a matching callback, which
 * hands the reply and the list type the listener declares to parse. Unlike the dispatch and
 * voucher calls, none of these sends user_id or token.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.ShopSelect;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

public class ShopRequest extends BaseApi {

    public ShopRequest(Context context) {
        super(context);
    }

    public void fetchShopOrders(CustomListener<ArrayList<ShopSelect>> l) {

        // There are no filters, so the request carries an empty parameter set.
        post("http://server.example:8875/shop/orders", new AbRequestParams(), new ShopOrdersCallback(this,l));
    }

    public void fetchShopTypes(String shopId, CustomListener<ArrayList<ShopSelect>> l) {
        AbRequestParams params = new AbRequestParams();
        params.a("shop_id", shopId);
        post("http://server.example:8875/shop/types", params, new ShopTypesCallback(this,l));
    }

    public void fetchShopProducts(String shopId, String currPage, String pageSize, String type, String order, CustomListener<ArrayList<Cake>> l) {
        AbRequestParams params = new AbRequestParams();
        params.a("shop_id", shopId);
        // Optional filters are sent only when they are non-empty. For example, type "" with order
        // "price" sends only shop_id and order. Null passes these checks and is not filtered.
        if(!"".equals(type)){
            params.a("type",type);
        }
        if(!"".equals(order)){
            params.a("order",order);
        }
        if(!"".equals(currPage)){
            params.a("page",currPage); // 当前页数
        }
        if(!"".equals(pageSize)){
            params.a("page_size",pageSize); // 每页条数
        }
        post("http://server.example:8875/shop/products", params, new ShopProductsCallback(this,l));
    }
}
