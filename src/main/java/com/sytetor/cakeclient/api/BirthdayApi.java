/*
 * Sends the client's birthday requests. Each public method fills an AbRequestParams from its
 * arguments and posts it through BaseApi.post to one endpoint under /birthday. It passes a
 * callback made for that request, and the callback turns the reply into the listener's result. The
 * list and index calls decode the reply into a typed object through a Gson type token, while
 * create, change and delete use the untyped parse. Every request carries user_id and token, and
 * all of them share the Context handed to BaseApi.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.entity.Birthday;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.BirthIndex;

import java.io.File;
import java.util.ArrayList;

public class BirthdayApi extends BaseApi {
    public BirthdayApi(Context context) {
        super(context);
    }

    public void listBirthdays(String userId, String token, CustomListener<ArrayList<Birthday>> listener) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", token);
        // The list callback decodes the reply into an ArrayList of Birthday, and a failed request
        // reaches listener.onFailed.
        post("http://api.example:8875/birthday/list", params, new BirthdayListCallback(this, listener));
    }

    public void createBirthday(String userId, String token, String name, String gendar, String birthday, String birthdayType, String type, String remind, File file, CustomListener listener) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", token);
        params.a("name", name);
        params.a("gendar", gendar);
        params.a("birthday", birthday);
        params.a("birthday_type", birthdayType);
        params.a("type", type);
        params.a("remind", remind);
        // The picture goes along only when a file is given and is longer than 10 bytes. A null
        // file, an empty file or one of exactly 10 bytes sends the form without pic.
        if (file != null && file.length() > 10L) {
            params.a("pic", file);
        }
        post("http://api.example:8875/birthday/create", params, new BirthdayCreateCallback(this, listener));
    }

    /**
     * Takes the same fields as createBirthday plus id, and the same rule for the picture applies.
     */
    public void changeBirthday(String userId, String token, String id, String name, String gendar, String birthday, String birthdayType, String type, String remind, File file, CustomListener listener) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", token);
        params.a("id", id);
        params.a("name", name);
        params.a("gendar", gendar);
        params.a("birthday", birthday);
        params.a("birthday_type", birthdayType);
        params.a("type", type);
        params.a("remind", remind);
        if (file != null && file.length() > 10L) {
            params.a("pic", file);
        }
        post("http://api.example:8875/birthday/change", params, new BirthdayChangeCallback(this, listener));
    }

    /**
     * Posts only the user, the token and the id of the record. The reply goes to the untyped
     * parse, and a failure reaches listener.onFailed.
     */
    public void deleteBirthday(String userId, String token, String id, CustomListener listener) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", token);
        params.a("id", id);
        post("http://api.example:8875/birthday/delete", params, new BirthdayDeleteCallback(this, listener));
    }

    public void indexBirthdays(String userId, String token, CustomListener<BirthIndex> listener) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", token);
        post("http://api.example:8875/birthday/index", params, new BirthdayIndexCallback(this, listener));
    }
}
