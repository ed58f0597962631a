/*
 * Turns the last-address reply into an Address via UserApi's typed parse for the listener;
 * onFailed calls on this callback are not forwarded to it.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class LastAddrCallback extends BaseApi.Callback {

    final UserApi api;
    final CustomListener listener;

    LastAddrCallback(UserApi api, CustomListener listener) {
        api.super();
        this.api = api;
        this.listener = listener;
    }


    @Override
    public void onSuccess(String response) {
        Type type = new LastAddrTypeToken(this).getType();
        api.parse(response, type, listener);
    }
}
