/*
 * Binds the update-check reply to UpdateInfo through VersionApi's typed parse and, like
 * TaskListCallback, overrides onFailed so a failure reported to this callback is passed on to the
 * listener.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class VersionUpdateCallback extends BaseApi.Callback {

    final VersionApi api;
    final CustomListener listener;

    VersionUpdateCallback(VersionApi api , CustomListener listener){
        api.super();
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        Type type = new VersionUpdateTypeToken(this).getType();
        api.parse(response , type , listener);
    }

    @Override
    public void onFailed() {
        listener.onFailed();
    }
}
