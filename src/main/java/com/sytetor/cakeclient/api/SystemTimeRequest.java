/*
 * Asks the server for its time as a String[] array, posting an empty parameter set to
 * serverTimeUrl through SystemTimeCallback.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.listener.CustomListener;

public class SystemTimeRequest extends BaseApi {

    /**
     * A protected static constant, shared by every instance of this request.
     */
    protected static final String serverTimeUrl = "http://server.example:8875/system/getArrayServerTime";//获取服务器时间


    public SystemTimeRequest(Context context) {
        super(context);
    }

    public void fetchServerTime(CustomListener<String[]> l){
        AbRequestParams params = new AbRequestParams();
        this.post(serverTimeUrl, params, new SystemTimeCallback(this, l));
    }
}
