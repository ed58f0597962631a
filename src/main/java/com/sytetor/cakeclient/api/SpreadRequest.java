/*
 * Posts one spread record: user credentials, device and app identity, and an invite code, answered
 * through SpreadCallback.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.listener.CustomListener;

public class SpreadRequest extends BaseApi {

    public SpreadRequest(Context context) {
        super(context);
    }

    public void createSpread(String userId, String userToken, String deviceId, String appId, String appVersion, String inviteCode, CustomListener l) { // 创建分享
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", userToken);
        params.a("device_id", deviceId);
        params.a("app_id", appId);
        params.a("app_version", appVersion);
        // The key is spelled invitate_code, so renaming it to match the parameter name would send
        // a different field.
        params.a("invitate_code", inviteCode);
        this.post("http://server.example:8875/spread/create", params, new SpreadCallback(this, l));
    }

}
