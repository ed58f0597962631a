/*
 * Parses the find-detail reply for FoundApi into a FoundDetail, using the type from
 * FoundDetailTypeToken.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class FoundDetailCallback extends BaseApi.Callback {

    final FoundApi owner;
    final CustomListener listener;

    FoundDetailCallback(FoundApi owner, CustomListener listener) {
        owner.super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new FoundDetailTypeToken().getType();
        owner.parse(content, type, listener);
    }

    /**
     * Forwards failures straight to the caller's listener instead of leaving them to the inherited
     * handling.
     */
    @Override
    public void onFailed() {
        listener.onFailed();
    }

}
