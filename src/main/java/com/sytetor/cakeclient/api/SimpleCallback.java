/*
 * Generic callback for any BaseApi: the reply goes to the untyped parse, which reports success
 * without data or a failure to the listener.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

class SimpleCallback extends BaseApi.Callback{

    final BaseApi api;
    final CustomListener listener;

    SimpleCallback(BaseApi api, CustomListener listener) {
        api.super();
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        api.parse(response,listener);
    }

}
