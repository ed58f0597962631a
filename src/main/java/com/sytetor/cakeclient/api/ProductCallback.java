/*
 * Forwards the fetchProduct reply and its listener to DispatchRequest's untyped parse. A new
 * instance is made per call, so each one keeps its own listener.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

class ProductCallback extends BaseApi.Callback {

    final DispatchRequest owner;
    final CustomListener listener;

    ProductCallback(DispatchRequest that, CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        owner.parse(response, listener);
    }

}
