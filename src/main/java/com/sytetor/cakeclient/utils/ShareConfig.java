/*
 * Registers QQ, WeChat friend, WeChat moments and QZone sharing with the Umeng social SDK, using
 * the static ids and keys held here. registerAll runs them in that order. The QQ and QZone
 * handlers cast the context to Activity, so any other Context throws ClassCastException at the
 * first step, before anything is registered.
 */
package com.sytetor.cakeclient.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class ShareConfig {
    /**
     * Public and non-final, so these values can be replaced before registerAll, which reads them
     * when each handler is built.
     */
    public static String wxAppId = "YOUR_WX_APP_ID";
    public static String wxAppSecret = "YOUR_WX_APP_SECRET";
    public static String qqAppId = "YOUR_QQ_APP_ID";
    public static String qqAppKey = "YOUR_QQ_APP_KEY";

    public static void registerAll(Context context) {
        registerQq(context);
        registerWeChat(context);
        registerQZone(context);
    }

    //注册微信好友及朋友圈
    private static void registerWeChat(Context context) {
        UMWXHandler wxHandler = new UMWXHandler(context, wxAppId, wxAppSecret);
        //注册微信好友分享
        wxHandler.addToSocialSDK();
        //注册微信朋友圈分享
        UMWXHandler wxCircleHandler = new UMWXHandler(context, wxAppId, wxAppSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }
    //注册qq空间
    private static void registerQZone(Context context) {
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler((Activity) context, qqAppId, qqAppKey);
        qZoneSsoHandler.addToSocialSDK();
    }
    //注册qq分享
    private static void registerQq(Context context) {
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity)context, qqAppId, qqAppKey);
        qqSsoHandler.addToSocialSDK();
    }
}
