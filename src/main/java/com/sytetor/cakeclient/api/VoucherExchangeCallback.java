/*
 * Forwards the voucher exchange reply to the untyped parse, so the listener learns success,
 * failure, or failure with the server msg.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

class VoucherExchangeCallback extends BaseApi.Callback{

    final VoucherApi api;
    final CustomListener listener;

    VoucherExchangeCallback(VoucherApi api , CustomListener listener){
        api.super();
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        api.parse(response , listener);
    }

}
