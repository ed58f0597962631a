/*
 * Receives a reply from SchoolApi and, using SchoolTypeToken, parses it as one SchoolRequest
 * object rather than a list. A failure bypasses parse and calls the listener's onFailed.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class SchoolCallback extends BaseApi.Callback {
    final SchoolApi owner;
    final CustomListener listener;

    SchoolCallback(SchoolApi that, CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        Type type =
                        new SchoolTypeToken(this).getType();
        owner.parse(response, type, listener);
    }

    @Override
    public void onFailed() {
        listener.onFailed();
    }
}
