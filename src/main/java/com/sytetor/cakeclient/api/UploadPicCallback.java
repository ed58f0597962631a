/*
 * Passes the upload reply to the untyped parse, so the listener gets success without data or a
 * failure.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

class UploadPicCallback extends BaseApi.Callback {

    final UserApi api;
    final CustomListener listener;

    UploadPicCallback(UserApi api, CustomListener listener) {
        api.super();
        this.api = api;
        this.listener = listener;
    }


    @Override
    public void onSuccess(String response) {
        api.parse(response, listener);
    }

}
