/*
 * Turns the fetchPatchers reply into an ArrayList<Task> result: a PatcherTypeToken supplies the
 * generic type for DispatchRequest.parse. Failures skip parsing and go straight to the listener's
 * onFailed.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class PatcherCallback extends BaseApi.Callback {

    final DispatchRequest owner;
    final CustomListener listener;

    PatcherCallback(DispatchRequest that, CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        Type type =
                        new PatcherTypeToken(this).getType();
        owner.parse(response, type, listener);
    }

    @Override
    public void onFailed() {
        listener.onFailed();
    }
}
