/*
 * Holds the school request URLs and posts the version check: fetchSchoolVersion sends the given
 * version under "version" to versionUrl and hands the reply to a SchoolCallback built from this
 * API and the listener.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.SchoolRequest;

public class SchoolApi extends BaseApi {

    /**
     * Protected, so a subclass can point these requests at another address.
     */
    protected String listUrl = "http://server.example:8875/school/list";
    protected String versionUrl = "http://server.example:8875/school/version";
    protected String developUrl = "http://server.example:8875/school/develop";

    public SchoolApi(Context context) {
        super(context);
    }

    public void fetchSchools(CustomListener<SchoolRequest> l){
    }


    public void fetchSchoolVersion(String version, CustomListener<SchoolRequest> l) {
        AbRequestParams params = new AbRequestParams();
        params.a("version", version);
        this.post(versionUrl, params, new SchoolCallback(this,l));
    }

    public void fetchSchoolDevelop(String version) {
    }

}
