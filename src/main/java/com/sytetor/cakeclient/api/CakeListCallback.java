/*
 * Handles a reply meant to become a List<Cake>. On success it builds a CakeListTypeToken to get
 * that type, then passes the response, the type and the listener to the owning ProductApi's parse.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class CakeListCallback extends BaseApi.Callback {

    final ProductApi owner;
    final CustomListener listener;

    CakeListCallback(ProductApi that, CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        Type type =
                        new CakeListTypeToken(this).getType();
        owner.parse(response, type, listener);
    }
}
