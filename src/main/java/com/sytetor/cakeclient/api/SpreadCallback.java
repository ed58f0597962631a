/*
 * Hands the createSpread reply and the listener to SpreadRequest's two-argument parse; unlike the
 * list callbacks, no result type is captured.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

class SpreadCallback extends BaseApi.Callback {

    final SpreadRequest owner;
    final CustomListener listener;

    SpreadCallback(SpreadRequest that, CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        owner.parse(response, listener);
    }
}
