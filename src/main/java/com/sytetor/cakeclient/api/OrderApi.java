/*
 * Covers the order lifecycle on the shop server: create, buy again, list, change status, read one
 * order and check whether it is overdue. Every method puts the user id and token first in an
 * AbRequestParams, then adds the order-specific keys. It hands them to the inherited post with a
 * callback that owns the reply. Create, buy-again, list and info replies are parsed against a
 * TypeToken into OrderResult, OrderCakeRequst, List<Order> or Order. The operate and overdue
 * replies go through the untyped parse. Every callback here forwards failures to the listener.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.sytetor.cakeclient.entity.Order;
import com.sytetor.cakeclient.entity.OrderResult;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.OrderCakeRequst;

import java.util.List;

public class OrderApi extends BaseApi {

	/**
	 * Static and not final, so assigning one of these changes the address for every OrderApi in
	 * the process.
	 */
	public static String createUrl = "http://api.cakeshop.example:8875/order/create";
	public static String buyAgainUrl = "http://api.cakeshop.example:8875/order/buyAgain";
	public static String listUrl = "http://api.cakeshop.example:8875/order/newlist";
	public static String operateCreateUrl = "http://api.cakeshop.example:8875/order/operateCreate";
	public static String infoUrl = "http://api.cakeshop.example:8875/order/newInfo";
	public static String overdueUrl = "http://api.cakeshop.example:8875/order/isOverdue";

	public OrderApi(Context context) {
		super(context);
	}

	public void createOrder(String userId, String token, String accept_name,
			String accept_tel_num, String accept_adr, String invoice_head,
			String comments, String product, String pickupTime, String packId,
			String regionName, String regionId, String store_name,
			String store_address, String voucherId,
			CustomListener<OrderResult> callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.a("user_id", userId);
		params.a("token", token);
		params.a("name", accept_name);
		params.a("phone", accept_tel_num);
		params.a("addr", accept_adr);
		params.a("remark", comments);
		// pay_type is always "1", whatever the caller passes.
		params.a("pay_type", "1");
		params.a("product", product);
		params.a("region_id", regionId);
		params.a("reach_time", pickupTime);
		params.a("voucher_id", voucherId);
		params.a("pack", packId);
		params.a("region", regionName);
		// The store fields are skipped only for the exact empty string; null is not equal to "",
		// so a null name or address is still passed on.
		if (!"".equals(store_name)) {
			params.a("store_name", store_name);
		}
		if (!"".equals(store_address)) {
			params.a("store_addr", store_address);
		}
		post(createUrl, params, new OrderCreateCallback(this, callback));
	}

	public void buyAgain(String userId, String token, String id,
			CustomListener<OrderCakeRequst> callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.a("user_id", userId);
		params.a("token", token);
		params.a("order_id", id);
		post(buyAgainUrl, params, new OrderBuyAgainCallback(this, callback));
	}

	public void listOrders(String ctime, String utime, String userId,
			String token, String status, CustomListener<List<Order>> callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.a("user_id", userId);
		params.a("token", token);
		// The status argument is not used; the key status always carries "-1".
		params.a("status", "-1");
		System.out.println("ctime -------------> " + ctime);
		System.out.println("utime -------------> " + utime);
		// Time bounds are optional: a null or empty utime or ctime is simply left out.
		if (utime != null && !utime.equals("")) {
			params.a("utime", utime);
		}
		if (ctime != null && !ctime.equals("")) {
			params.a("ctime", ctime);
		}
		post(listUrl, params, new OrderListCallback(this, callback));
	}

	public void operateOrder(String uid, String token, String orderId,
			String operate_status, String reason, CustomListener callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.a("user_id", uid);
		params.a("token", token);
		// The order id goes under the key id, and the reason goes under the key remark.
		params.a("id", orderId);
		params.a("operate_status", operate_status);
		params.a("remark", reason);
		post(operateCreateUrl, params, new OrderOperateCallback(this, callback));
	}

	public void getOrderInfo(String userId, String token, String status,
			String id, CustomListener<Order> callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.a("user_id", userId);
		params.a("token", token);
		params.a("id", id);
		post(infoUrl, params, new OrderInfoCallback(this, callback));
	}

	public void checkOverdue(String uid, String token, String id,
			CustomListener callback) {
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.a("user_id", uid);
		params.a("token", token);
		// Here the order id is paired with order_id, unlike getOrderInfo, which uses id.
		params.a("order_id", id);
		post(overdueUrl, params, new OrderOverdueCallback(this, callback));
	}

}
