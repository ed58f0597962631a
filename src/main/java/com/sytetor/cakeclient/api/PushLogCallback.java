/*
 * Completes fetchPushLogs. On success PushLogTypeToken yields List<Msg>, and the response, type
 * and listener go to PushLogRequest's parse. On failure the listener's onFailed is called
 * directly, with no parsing.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class PushLogCallback extends BaseApi.Callback {

    final PushLogRequest owner;
    final CustomListener listener;

    PushLogCallback(PushLogRequest that, CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        Type type =
                        new PushLogTypeToken(this).getType();
        owner.parse(response, type, listener);
    }

    @Override
    public void onFailed() {
        listener.onFailed();
    }
}
