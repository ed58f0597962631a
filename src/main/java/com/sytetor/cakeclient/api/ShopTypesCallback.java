/*
 * Handles fetchShopTypes replies: ShopTypesTypeToken supplies ArrayList<ShopSelect>, and the
 * response, type and listener go to ShopRequest's parse. onFailed is not overridden here.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class ShopTypesCallback extends BaseApi.Callback {
    final ShopRequest owner;
    final CustomListener listener;

    ShopTypesCallback(ShopRequest that, CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        Type type =
                        new ShopTypesTypeToken(this).getType();
        owner.parse(response, type, listener);
    }
}
