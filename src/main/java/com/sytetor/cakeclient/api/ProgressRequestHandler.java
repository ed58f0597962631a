/*
 * Adapts the AbHttp string listener to a BaseApi.Callback. The owner's progress dialog opens in
 * onStart and closes in onFinish, so one dialog brackets each request, and successful text is
 * passed on whatever the status code.
 */
package com.sytetor.cakeclient.api;

import com.ab.http.AbStringHttpResponseListener;
import com.sytetor.cakeclient.utils.AppUtils;

class ProgressRequestHandler extends AbStringHttpResponseListener {
    final BaseApi owner;
    final BaseApi.Callback callback;

    ProgressRequestHandler(BaseApi baseApi, BaseApi.Callback apiCallback) {
        owner = baseApi;
        callback = apiCallback;
    }


    @Override
    public void onSuccess(int statusCode, String content) {
        callback.onSuccess(content);
    }


    @Override
    public void onStart() {
        owner.showProgressDialog();
    }


    @Override
    public void onFinish() {
        owner.closeProgressDialog();
    }


    @Override
    public void onFailure(int statusCode, String content, Throwable throwable) {
        // The fixed toast is shown before onFailed, so it appears whatever the callback's onFailed
        // does.
        AppUtils.showToast("\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
        callback.onFailed();
    }
}
