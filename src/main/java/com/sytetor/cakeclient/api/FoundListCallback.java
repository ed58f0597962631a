/*
 * Parses the find-list reply for FoundApi into an ArrayList of Found, using the type from
 * FoundListTypeToken.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class FoundListCallback extends BaseApi.Callback {

    final FoundApi owner;
    final CustomListener listener;

    FoundListCallback(FoundApi owner, CustomListener listener) {
        owner.super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new FoundListTypeToken().getType();
        owner.parse(content, type, listener);
    }

    /**
     * Overrides the inherited failure handling so the caller's listener hears of the failure
     * directly.
     */
    @Override
    public void onFailed() {
        listener.onFailed();
    }

}
