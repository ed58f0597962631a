/*
 * Receives the change-password reply and has UserApi's typed parse bind its data to RequestToken
 * for the listener; an onFailed call here goes to the empty base method.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class ChangePasswordCallback extends BaseApi.Callback {

    final UserApi api;
    final CustomListener listener;

    ChangePasswordCallback(UserApi api, CustomListener listener) {
        api.super();
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        Type type = new ChangePasswordTypeToken(this).getType();
        api.parse(response, type, listener);
    }
}
