/*
 * Completes fetchShopOrders: the reply, an ArrayList<ShopSelect> type from ShopOrdersTypeToken,
 * and the listener go together to ShopRequest's parse. onFailed is inherited unchanged.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class ShopOrdersCallback extends BaseApi.Callback {

    final ShopRequest owner;
    final CustomListener listener;

    ShopOrdersCallback(ShopRequest that, CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        Type type =
                        new ShopOrdersTypeToken(this).getType();
        owner.parse(response, type, listener);
    }
}
