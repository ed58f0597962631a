/*
 * Binds a BaseApi to the given context and keeps the feedback-creation endpoint in a protected
 * instance field that package code or a subclass can replace.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.sytetor.cakeclient.listener.CustomListener;

public class FeedbackApi extends BaseApi {

    protected String createUrl = "http://api.cakeshop.example:8875/feedback/create";

    public FeedbackApi(Context context) {
        super(context);
    }

    // 添加反馈
    public void createFeedback(String uid, String token, String content,
            String tel, String qq, CustomListener callback) {

    }

}
