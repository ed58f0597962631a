/*
 * Handles the getBasicInfo reply by passing it, with the ShopInfo type from ShopInfoTypeToken, to
 * ShopInfoRequest's parse. Failures are left to the inherited onFailed.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class ShopInfoCallback extends BaseApi.Callback {

    final ShopInfoRequest owner;
    final CustomListener listener;

    ShopInfoCallback(ShopInfoRequest that, CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        Type type =
                        new ShopInfoTypeToken(this).getType();
        owner.parse(response, type, listener);
    }
}
