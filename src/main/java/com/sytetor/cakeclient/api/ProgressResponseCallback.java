/*
 * Adapts an xUtils string RequestCallBack to a BaseApi.Callback and closes the owner's progress
 * dialog when the request ends.
 */
package com.sytetor.cakeclient.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ProgressResponseCallback extends RequestCallBack<String> {
    final BaseApi.Callback callback;
    final BaseApi owner;

    ProgressResponseCallback(BaseApi baseApi, BaseApi.Callback apiCallback) {
        owner = baseApi;
        callback = apiCallback;
    }

    @Override
    public void onFailure(HttpException exception, String s) {
        owner.closeProgressDialog();
        callback.onFailed();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // On success the dialog stays open until the callback has parsed the reply and notified
        // its listener. On failure the dialog is closed before onFailed runs.
        callback.onSuccess(responseInfo.result);
        owner.closeProgressDialog();
    }
}
