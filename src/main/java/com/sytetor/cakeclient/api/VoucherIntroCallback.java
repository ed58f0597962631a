/*
 * Parses a VoucherApi reply into a VoucherIntro through VoucherIntroType for the listener.
 * onFailed is not overridden, so failures take BaseApi.Callback's handling.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class VoucherIntroCallback extends BaseApi.Callback {
    final CustomListener listener;
    final VoucherApi owner;

    VoucherIntroCallback(VoucherApi voucherApi, CustomListener customListener) {
        voucherApi.super();
        owner = voucherApi;
        listener = customListener;
    }


    @Override
    public void onSuccess(String jsonString) {
        Type type = new VoucherIntroType(this).getType();
        owner.parse(jsonString, type, listener);
    }
}
