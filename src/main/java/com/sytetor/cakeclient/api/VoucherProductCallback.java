/*
 * Completes fetchVoucherProducts the same way as VoucherCallback. VoucherProductTypeToken supplies
 * ArrayList<ReplaceMoney> to parse, and failures are forwarded straight to the listener's
 * onFailed.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class VoucherProductCallback extends BaseApi.Callback {

    final VoucherRequest owner;
    final CustomListener listener;

    VoucherProductCallback(VoucherRequest that, CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        Type type =
                        new VoucherProductTypeToken(this).getType();
        owner.parse(response, type, listener);
    }

    @Override
    public void onFailed() {
        listener.onFailed();
    }
}
