/*
 * Hands the create-user reply to UserApi's typed parse with the User type; an onFailed call on
 * this callback goes to the empty base method, so the listener is not told.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class CreateUserCallback extends BaseApi.Callback {
    final UserApi api;
    final CustomListener listener;

    CreateUserCallback(UserApi api, CustomListener listener) {
        api.super();
        this.api = api;
        this.listener = listener;
    }


    @Override
    public void onSuccess(String response) {
        Type type = new CreateUserTypeToken(this).getType();
        api.parse(response, type, listener);
    }
}
