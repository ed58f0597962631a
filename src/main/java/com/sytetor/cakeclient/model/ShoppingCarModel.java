/*
 * Shows the cart held by the OrderCart singleton in a CustomExpandableListView. In the
 * constructor, groupCake sorts the cart's cakes into mGroupData and mChildData, and an
 * OrderAdapter is built over those lists and set on the view. group and clearCar regroup the cart
 * and notify that same adapter. gotoConfirmPage sends the user either to login or to order
 * confirmation.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;
import android.content.Intent;

import com.sytetor.cakeclient.activity.OrderConfirmActivity;
import com.sytetor.cakeclient.activity.UserActivity;
import com.sytetor.cakeclient.adapter.OrderAdapter;
import com.sytetor.cakeclient.customview.CustomExpandableListView;
import com.sytetor.cakeclient.order.OrderCart;

public class ShoppingCarModel extends GroupBaseModel {


	private OrderCart mOrderController = OrderCart.getInstance();
	private OrderAdapter mCarAdapter;

	public OrderAdapter getCarAdapter() {
		return mCarAdapter;
	}

	public ShoppingCarModel(Context mContext, CustomExpandableListView lvc) {
		
		super(mContext);
		
		this.groupCake(mOrderController.getCakes());
		this.mCarAdapter = new OrderAdapter(mContext, lvc, mGroupData,
				mChildData);
		lvc.setAdapter(this.mCarAdapter);
		this.mCarAdapter.notifyDataSetChanged();
		this.mCarAdapter.expandAllGroups();
	}

	/**
	 * @desc : 主要是在修改完蛋糕对购物车前通知adapter，对购物车中的蛋糕重新分组，最后通知mCarAdapter重新显示数据。
	 */
	public void group() {
		this.groupCake(mOrderController.getCakes());
		this.mCarAdapter.notifyDataSetChanged();
	}
	
	public void clearCar(){
		
		this.mOrderController.clear();
		// After the clear, regrouping runs on the now empty cart, and the groups are expanded
		// again so the view matches it.
		this.groupCake(mOrderController.getCakes());
		this.mCarAdapter.notifyDataSetChanged();
		this.mCarAdapter.expandAllGroups();

	}

	public void gotoConfirmPage() {
		if (!this.isLogin()) {
			Intent intent = new Intent();
			intent.setClass(mContext, UserActivity.class);
			// Not logged in: the login screen opens with action "0", and order confirmation is not
			// reached.
			intent.setAction("0");
			startActivity(intent);
		} else {
			// Order confirm reads the shop of the cart's first line, as the cake detail passes it.
			Intent intent = new Intent();
			intent.setClass(mContext, OrderConfirmActivity.class);
			// get(0) expects the cart to hold at least one cake.
			intent.putExtra("shop_id", mOrderController.getCakes().get(0).getShop_id());
			startActivity(intent);
		}
	}
}
