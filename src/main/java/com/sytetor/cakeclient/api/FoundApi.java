/*
 * Fetches the discovery listing for a region and the detail of one entry. Both methods pair their
 * arguments with keys in an AbRequestParams and give them to the inherited post. The two callbacks
 * parse the reply into an ArrayList of Found or a FoundDetail, and both forward failures to the
 * listener.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.sytetor.cakeclient.entity.Found;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.FoundDetail;

import java.util.ArrayList;

public class FoundApi extends BaseApi {

    public FoundApi(Context context) {
        super(context);
    }

    public void listFound(String regionId, String page,
            CustomListener<ArrayList<Found>> callback) {
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        params.a("region_id", regionId);
        params.a("page", page);
        // The page number stays a String, so the caller is the one who formats it.
        post("http://api.cakeshop.example:8875/activityFind/findList", params, new FoundListCallback(this, callback));
    }

    public void getFoundDetail(String findId, String page,
            CustomListener<FoundDetail> callback) {
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        // The find id is paired with the plain key id.
        params.a("id", findId);
        params.a("page", page);
        post("http://api.cakeshop.example:8875/activity/findInfo", params, new FoundDetailCallback(this, callback));
    }
}
