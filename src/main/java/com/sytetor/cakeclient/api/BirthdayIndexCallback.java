/*
 * Decodes the reply to the birthday index request. onSuccess builds a BirthdayIndexType token so
 * that parse can produce a BirthIndex for the listener, and failures fall through to
 * BaseApi.Callback.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class BirthdayIndexCallback extends BaseApi.Callback {
    final CustomListener listener;
    final BirthdayApi owner;

    BirthdayIndexCallback(BirthdayApi birthdayApi, CustomListener customListener) {
        birthdayApi.super();
        owner = birthdayApi;
        listener = customListener;
    }

    @Override
    public void onSuccess(String jsonString) {
        Type type = new BirthdayIndexType(this).getType();
        owner.parse(jsonString, type, listener);
    }
}
