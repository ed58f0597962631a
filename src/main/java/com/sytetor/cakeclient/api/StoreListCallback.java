/*
 * Completes fetchStores: a StoreListTypeToken gives List<StoreEntity>, and the response, that type
 * and the listener go to StoreRequest's parse. Failures fall to the inherited onFailed.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class StoreListCallback extends BaseApi.Callback {

    final StoreRequest owner;
    final CustomListener listener;

    StoreListCallback(StoreRequest that, CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        Type type =
                        new StoreListTypeToken(this).getType();
        owner.parse(response, type, listener);
    }
}
