package com.sytetor.cakeclient.api;

import com.ab.e.n;
import com.sytetor.cakeclient.utils.AppUtils;

class ProgressRequestHandler extends n {
    final BaseApi owner;
    final BaseApi.Callback callback;

    ProgressRequestHandler(BaseApi baseApi, BaseApi.Callback apiCallback) {
        owner = baseApi;
        callback = apiCallback;
    }


    @Override
    public void a(int statusCode, String content) {
        callback.onSuccess(content);
    }


    @Override
    public void b() {
        owner.showProgressDialog();
    }


    @Override
    public void c() {
        owner.closeProgressDialog();
    }


    @Override
    public void a(int statusCode, String content, Throwable throwable) {
        AppUtils.showToast("\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
        callback.onFailed();
    }
}
