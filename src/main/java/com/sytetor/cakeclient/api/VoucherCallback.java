/*
 * Completes fetchVouchers. On success VoucherTypeToken yields ArrayList<ReplaceMoney> for
 * VoucherRequest's parse; on failure the listener's onFailed runs with no parsing.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class VoucherCallback extends BaseApi.Callback {

    final VoucherRequest owner;
    final CustomListener listener;

    VoucherCallback(VoucherRequest that, CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        Type type =
                        new VoucherTypeToken(this).getType();
        owner.parse(response, type, listener);
    }
    @Override
    public void onFailed() {
        listener.onFailed();
    }
}
