/*
 * Posts the current version string to the update endpoint and has VersionUpdateCallback bind the
 * reply to UpdateInfo.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.UpdateInfo;

public class VersionApi  extends BaseApi {

    public VersionApi(Context context) {
        super(context);
    }

    /**
     * 版本更新
     * @param version
     * @param listener
     */
    public void checkUpdate(String version , CustomListener<UpdateInfo> listener){
        // Sends a single field, version; failures reported to the callback itself are forwarded to
        // the listener as well.
        String url = "http://api.cakeshop.example:8875/version/update";
        AbRequestParams params = new AbRequestParams();
        params.a("version" , version);
        post(url , params , new VersionUpdateCallback(this , listener));
    }
}
