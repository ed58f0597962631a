/*
 * Delivers fetchShopProducts results as ArrayList<Cake>. Success builds a ShopProductsTypeToken
 * and calls ShopRequest's parse, while failure goes straight to the listener's onFailed, so a
 * caller paging through products hears about a failed page.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class ShopProductsCallback extends BaseApi.Callback {
    final ShopRequest owner;
    final CustomListener listener;

    ShopProductsCallback(ShopRequest that,CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        Type type =
                        new ShopProductsTypeToken(this).getType();
        owner.parse(response, type, listener);
    }

    @Override
    public void onFailed() {
        listener.onFailed();
    }
}
