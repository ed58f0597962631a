/*
 * Sends the reset-password reply to the untyped parse; the listener gets onSuccess with no data,
 * onFailed, or onFailed with the server msg.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

class ResetPasswordCallback extends BaseApi.Callback {

    final UserApi api;
    final CustomListener listener;

    ResetPasswordCallback(UserApi api, CustomListener listener) {
        api.super();
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        api.parse(response, listener);
    }
}
