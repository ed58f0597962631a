/*
 * Decodes the birthday list reply into a typed list for the listener, and forwards failed requests
 * to listener.onFailed.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class BirthdayListCallback extends BaseApi.Callback {
    final CustomListener listener;
    final BirthdayApi owner;

    BirthdayListCallback(BirthdayApi birthdayApi, CustomListener customListener) {
        // Callback is an inner class of BaseApi, so this qualified super call binds the new
        // callback to birthdayApi as its enclosing instance. The same object is also kept in owner
        // for parse.
        birthdayApi.super();
        this.owner = birthdayApi;
        this.listener = customListener;
    }

    @Override
    public void onFailed() {
        this.listener.onFailed();
    }

    @Override
    public void onSuccess(String jsonString) {
        Type type = new BirthdayListType(this).getType();
        this.owner.parse(jsonString, type, this.listener);
    }
}
