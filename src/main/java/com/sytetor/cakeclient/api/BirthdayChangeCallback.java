/*
 * Relays the reply to a birthday change: the success text goes to the owning BirthdayApi's untyped
 * parse along with the listener, and a failed request calls listener.onFailed directly.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

class BirthdayChangeCallback extends BaseApi.Callback {
    final CustomListener listener;
    final BirthdayApi owner;

    BirthdayChangeCallback(BirthdayApi birthdayApi, CustomListener customListener) {
        birthdayApi.super();
        owner = birthdayApi;
        listener = customListener;
    }


    @Override
    public void onSuccess(String jsonString) {
        owner.parse(jsonString, listener);
    }


    @Override
    public void onFailed() {
        listener.onFailed();
    }
}
