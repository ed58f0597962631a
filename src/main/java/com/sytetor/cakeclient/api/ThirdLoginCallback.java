/*
 * Binds the third-party login reply to a User through the typed parse ThirdLoginApi inherits; an
 * onFailed call here goes to the empty base method.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class ThirdLoginCallback extends BaseApi.Callback {
    final ThirdLoginApi api;
    final CustomListener listener;

    ThirdLoginCallback(ThirdLoginApi api, CustomListener listener) {
        api.super();
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        Type type = new ThirdLoginTypeToken(this).getType();
        api.parse(response, type, listener);
    }
}
