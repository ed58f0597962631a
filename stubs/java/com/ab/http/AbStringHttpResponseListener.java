// Stand-in for the AndBase library's string response listener (AbStringHttpResponseListener).
package com.ab.http;

public abstract class AbStringHttpResponseListener {
    public void onSuccess(int statusCode, String content) {
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onFailure(int statusCode, String content, Throwable error) {
    }
}
