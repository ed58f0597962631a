/*
 * Client calls for the dispatch workflow. Each public method calls a on a fresh AbRequestParams
 * with its arguments under fixed keys, then posts the params to one dispatch endpoint with a new
 * callback bound to this request. PatcherCallback passes an ArrayList<Task> type to parse. The
 * product, packed, pack, rePack and applyDelivery callbacks use the two-argument parse, so their
 * replies carry no target type. Every call sends user_id and token first, so the caller must
 * supply the user's id and token each time.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.entity.Picker;
import com.sytetor.cakeclient.entity.Task;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

public class DispatchRequest extends BaseApi {

    public DispatchRequest(Context context) {
        super(context);
    }

    /**
     * Asks the patcher endpoint for tasks of the given type; PatcherCallback also forwards
     * failures to the listener.
     */
    public void fetchPatchers(String userId, String userToken, String type, CustomListener<ArrayList<Task>> l) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", userToken);
        params.a("type", type);
        this.post("http://server.example:8875/dispatch/patcher", params, new PatcherCallback(this, l));
    }

    /**
     * Requests the products of one order, and the reply goes through the untyped parse.
     */
    public void fetchProduct(String userId, String userToken, String orderId, CustomListener l) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", userToken);
        params.a("order_id", orderId);
        this.post("http://server.example:8875/dispatch/getProduct", params, new ProductCallback(this, l));
    }

    /**
     * Marks an order as packed; replaceCode is sent under the key code.
     */
    public void markPacked(String userId, String userToken, String orderId, String replaceCode, CustomListener l) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", userToken);
        params.a("order_id", orderId);
        params.a("code", replaceCode);
        this.post("http://server.example:8875/dispatch/packed", params, new PackedCallback(this, l));
    }

    /**
     * Submits a delivery application; desc is sent under the key parttime_desc.
     */
    public void applyDelivery(String userId, String userToken, String name, String phone, String school, String desc,CustomListener l) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", userToken);
        params.a("name", name);
        params.a("phone", phone);
        params.a("school", school);
        params.a("parttime_desc", desc);
        this.post("http://server.example:8875/dispatch/applyDelivery", params, new ApplyDeliveryCallback(this, l));
    }


    /**
     * Posts the order id together with u_id to the pack endpoint, answered by PackCallback.
     */
    public void pack(String userId, String userToken, String orderId, String uId, CustomListener l) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", userToken);
        params.a("order_id", orderId);
        params.a("u_id", uId);
        this.post("http://server.example:8875/dispatch/pack", params, new PackCallback(this, l));
    }


    /**
     * Sends order_id and u_id alongside the user credentials to the rePack endpoint.
     */
    public void rePack(String userId, String userToken, String orderId, String uId, String productEntityList, String replaceCode, CustomListener l) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", userToken);
        params.a("order_id", orderId);
        params.a("u_id", uId);

        this.post("http://server.example:8875/dispatch/rePack", params, new RePackCallback(this, l));
    }


    /**
     * Fetches the picker list for one order, handled by PickerListCallback.
     */
    public void fetchPackerList(String userId, String userToken,String order_id, CustomListener<ArrayList<Picker>> l) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", userToken);
        params.a("order_id", order_id);
        this.post("http://server.example:8875/dispatch/packerList", params, new PickerListCallback(this, l));
    }


    /**
     * Uses the same keys as fetchPatchers, but posts to the admin endpoint and is handled by
     * TaskListCallback.
     */
    public void fetchAdminTasks(String user_id, String user_token,String type, CustomListener<ArrayList<Task>> l) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", user_id);
        params.a("token", user_token);
        params.a("type", type);
        this.post("http://server.example:8875/dispatch/admin", params, new TaskListCallback(this, l));
    }

}
