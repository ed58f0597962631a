/*
 * Wraps the address endpoints of the shop server. Each request method pairs the user id, token and
 * any record id with key names in an AbRequestParams. It then hands them to the inherited post
 * along with a callback that gets the raw response. List replies go through AddressListCallback,
 * which parses them into a list of Address, and deletions go through SimpleCallback.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.sytetor.cakeclient.entity.Address;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

public class AddressApi extends BaseApi {

    /**
     * Endpoint addresses on one host and port, kept as protected instance fields so package code
     * or a subclass can point a single instance elsewhere.
     */
    protected String list_url = "http://api.cakeshop.example:8875/addr/list";
    protected String add_url = "http://api.cakeshop.example:8875/addr/add";
    protected String delete_url = "http://api.cakeshop.example:8875/addr/delete";
    protected String change_url = "http://api.cakeshop.example:8875/addr/change";

    public AddressApi(Context context) {
        super(context);
    }

    /**
     * The callback is only wrapped here; the listener hears back only after AddressListCallback
     * has the owner parse the reply.
     */
    public void getAddrList(final String uid, String token,
            final CustomListener<List<Address>> callback) {
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        params.a("user_id", uid);
        params.a("token", token);
        post(list_url, params, new AddressListCallback(this, callback));
    }

    public void addAddr(String uid, String token, String clients_name,
            String address, String tel_phone) {
    }

    /**
     * The record id is paired with the key addr_id, not id.
     */
    public void deleteAddr(String uid, String token, String id,
            final CustomListener callback) {
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        params.a("user_id", uid);
        params.a("token", token);
        params.a("addr_id", id);
        post(delete_url, params, new SimpleCallback(this, callback));
    }

    public void changeAddr(String id, String uid, String token,
            String clients_name, String address, String tel_phone) {
    }
}
