/*
 * Relays the reply to a birthday creation into BirthdayApi's untyped parse. onFailed is not
 * overridden, so a failure takes BaseApi.Callback's own handling and the listener is not called
 * here.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

class BirthdayCreateCallback extends BaseApi.Callback {
    final CustomListener listener;
    final BirthdayApi owner;

    BirthdayCreateCallback(BirthdayApi birthdayApi, CustomListener customListener) {
        birthdayApi.super();
        owner = birthdayApi;
        listener = customListener;
    }


    @Override
    public void onSuccess(String jsonString) {
        owner.parse(jsonString, listener);
    }
}
