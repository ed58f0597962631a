/*
 * Drives order confirmation. The constructor groups the OrderCart's cakes by shop into an
 * expandable list with every group open. createOrder checks the contact details and delivery time,
 * then posts the order. After a successful creation, the cart is cleared, the order center opens,
 * and finishActivity is called, whether the total is zero, payment succeeds or payment fails. The
 * remaining methods fetch the last address or server time, or open the address and remark screens
 * for a result.
 */
package com.sytetor.cakeclient.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sytetor.cakeclient.adapter.OrderConfirmExpandableAdapter;
import com.sytetor.cakeclient.activity.AddrManageActivity;
import com.sytetor.cakeclient.activity.ContentActivity;
import com.sytetor.cakeclient.activity.OrderCenterActivity;
import com.sytetor.cakeclient.alipay.AliPayUtil;
import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.cakeclient.customview.CustomExpandableListView;
import com.sytetor.cakeclient.api.OrderApi;
import com.sytetor.cakeclient.api.SystemTimeRequest;
import com.sytetor.cakeclient.api.UserApi;
import com.sytetor.cakeclient.entity.Address;
import com.sytetor.cakeclient.entity.OrderResult;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

public class OrderConfirmModel extends GroupBaseModel {

	private OrderApi mOrderWeb;
	private UserApi mUserWeb;
	private SystemTimeRequest mSystemWeb;
	private OrderConfirmExpandableAdapter mOrderConfirmAdapter;

	public OrderConfirmModel(Context context, CustomExpandableListView expandableListView) {
		super(context);

		// Grouping must happen before the adapter is built, because the adapter receives the
		// mGroupData and mChildData lists themselves.
		groupCake(OrderCart.getInstance().getCakes());
		mOrderConfirmAdapter = new OrderConfirmExpandableAdapter(context, expandableListView, mGroupData, mChildData);
		expandableListView.setAdapter(mOrderConfirmAdapter);
		mOrderConfirmAdapter.expandAllGroups();

		mOrderWeb = new OrderApi(context);
		mUserWeb = new UserApi(context);
		mSystemWeb = new SystemTimeRequest(context);
	}

	public void createOrder(String contact, String addr, String tel, String address_id, String district,
			String time_type, String delivery_time, String pay_type, String invoice, String invoice_title,
			String word) {
		// Nothing is sent unless contact, phone and address pass AppUtils.checkInput.
		if (AppUtils.checkInput(contact, tel, addr)) {

			// An empty delivery time stops the order with a toast before any request is sent.
			if (delivery_time.equals("")) {
				AppUtils.showToast("请选择时间");
				return;
			}

			// A logged-in user and a chosen school are both needed, since their fields are read
			// without null checks.
			User user = application.getCurrentUser();
			School school = application.getSchool();

			mOrderWeb.createOrder(user.getUser_id(), user.getToken(), contact, addr, tel, address_id, district,
					time_type, delivery_time, pay_type, school.getRegion_name(), school.getId(), invoice, invoice_title,
					word, new CustomListener<OrderResult>() {
						@Override
						public void onSuccess(final OrderResult result) {
							AppUtils.showToast("下单成功");
							// A zero total skips payment: the cart is emptied and the order center opens.
							if (Double.parseDouble(result.getTotal_price()) == 0) {
								OrderCart.getInstance().clear();
								goToOrderCenter();
							} else {
								AliPayUtil.pay(mContext, result.getOrder_id(), result.getTitle(), result
										.getDescription(), result.getTotal_price(), new CustomListener() {
									@Override
									public void onSuccess() {
										OrderCart.getInstance().clear();
										goToOrderCenter();
									}

									@Override
									public void onFailed() {
										OrderCart.getInstance().clear();
										goToOrderCenter();
									}
								});
							}
						}

						// A failed creation leaves the cart and this screen unchanged.
						@Override
						public void onFailed() {
						}
					});
		}
	}

	/**
	 * The listener is handed straight to UserApi, and a current user must exist.
	 */
	public void requestLastAddr(CustomListener<Address> listener) {
		User user = application.getCurrentUser();
		mUserWeb.getLastAddr(user.getUser_id(), user.getToken(), listener);
	}

	public void requestTime(CustomListener<String[]> listener) {
		mSystemWeb.fetchServerTime(listener);
	}

	/**
	 * Opens address management for a result with action "5" and request code 2, which the hosting
	 * activity handles when the result returns.
	 */
	public void selectAddr() {
		Intent intent = new Intent();
		intent.setAction("5");
		intent.setClass(mContext, AddrManageActivity.class);
		((Activity) mContext).startActivityForResult(intent, 2);
	}

	/**
	 * Passes the current text as "content" to ContentActivity, with action "6" and request code 3.
	 */
	public void setOther(String content) {
		Intent intent = new Intent();
		intent.setAction("6");
		intent.putExtra("content", content);
		intent.setClass(mContext, ContentActivity.class);
		((Activity) mContext).startActivityForResult(intent, 3);
	}

	/**
	 * Starts the order center and then calls finishActivity, so each branch of createOrder ends
	 * the same way.
	 */
	final void goToOrderCenter() {
		Intent intent = new Intent();
		intent.setClass(mContext, OrderCenterActivity.class);
		mContext.startActivity(intent);

		finishActivity();
	}

}
