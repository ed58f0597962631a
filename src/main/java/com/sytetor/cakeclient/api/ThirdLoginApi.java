/*
 * Third-party login request: builds form parameters from the external account data and posts them
 * through BaseApi's AbHttpUtil path, with ThirdLoginCallback turning the reply into a User.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;

public class ThirdLoginApi extends BaseApi {

    @SuppressWarnings("unused")
    public ThirdLoginApi(Context context) {
        super(context);
    }

    /**
     * Passes all seven values to params.a under snake_case keys as given, with none of the
     * empty-value checks used in UserApi.
     */
    public void thirdLogin(String source, String thirdType, String thirdAccessToken, String thirdOpenid, String thirdAppid, String nick, String pic, CustomListener<User> listener) {
        String loginUrl = "http://api.cakeshop.example:8875/third/login";
        AbRequestParams params = new AbRequestParams();
        params.a("source", source);
        params.a("third_type", thirdType);
        params.a("third_access_token", thirdAccessToken);
        params.a("third_openid", thirdOpenid);
        params.a("third_appid", thirdAppid);
        params.a("nick", nick);
        params.a("pic", pic);
        post(loginUrl, params, new ThirdLoginCallback(this, listener));
    }
}
