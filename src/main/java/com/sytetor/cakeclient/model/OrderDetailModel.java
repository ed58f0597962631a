/*
 * Fetches one order's details by id for the logged-in user and delivers the result to the caller's
 * listener through OrderApi.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.cakeclient.api.OrderApi;
import com.sytetor.cakeclient.entity.Order;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;

public class OrderDetailModel extends BaseModel {

    OrderCart mOrderController;
    private OrderApi mOrderWeb;
    
    public OrderDetailModel(Context context){
        super(context);
        mOrderController = OrderCart.getInstance();
        mOrderWeb = new OrderApi(context);
    }

	/**
	 * A current user must exist, since its id and token are read without a null check.
	 */
	public void requestOrder(String order_id,	CustomListener<Order> listener) {
		User user = application.getCurrentUser();
		mOrderWeb.getOrderInfo(user.getUser_id(), user.getToken(), "", order_id, listener);
	}
}
