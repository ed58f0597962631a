package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.entity.Order;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

/**
 * Fills the order detail screen from one loaded Order.
 */
class OrderDetailListener extends CustomListener {
	final OrderDetailActivity activity;

	OrderDetailListener(OrderDetailActivity host) {
		activity = host;
	}
	
	@Override
	public void onSuccess(Object obj){
		showOrder((Order)obj);
	}

	/**
	 * A null order is ignored, so the screen keeps whatever it showed before. getPack() must not
	 * be null.
	 */
	public void showOrder(Order order) {
		if (order != null) {
			// Stored first so that later actions on the screen can use the current order and its
			// shop.
			activity.currentOrder = order;
			activity.shopId = order.getShop_id();
			activity.orderNumText.setText(order.getOrder_num() + "");
			// A null field is appended by StringBuilder as the text "null".
			activity.stateText.setText((new StringBuilder()).append(order.getStatus_name()).toString());
			activity.totalText.setText("￥" + AppUtils.formatPrice(order.getActual_pay()));
			activity.cutText.setText("￥" + AppUtils.formatPrice(order.getPreferential()));
			activity.priceText.setText("￥" + AppUtils.formatPrice(order.getTotal_price()));
			activity.shopNameText.setText((new StringBuilder()).append(order.getShop_name()).toString());
			// Pack "1" means merchant delivery. Any other value, including "0" or "2", is treated
			// as self pickup.
			activity.deliveryWayText.setText((new StringBuilder()).append(order.getPack().equals("1") ? "商家配送" : "上门自提").toString());
			if (order.getPack().equals("1")) {
				activity.timeRequireText.setText("要求时间");
				activity.infoLayout.setVisibility(View.VISIBLE);
				activity.storeText.setVisibility(View.GONE);
				activity.phoneText.setText((new StringBuilder()).append(order.getPhone()).toString());
				activity.nameText.setText((new StringBuilder()).append(order.getName()).toString());
				activity.addrText.setText((new StringBuilder()).append(order.getAddr()).toString());
			} else {
				activity.timeRequireText.setText("自提时间");
				activity.storeText.setVisibility(View.VISIBLE);
				activity.infoLayout.setVisibility(View.GONE);
				activity.storeText.setText((new StringBuilder()).append(order.getStore_name()).toString());
				activity.addrText.setText((new StringBuilder()).append(order.getStore_addr()).toString());
			}
			activity.timeText.setText((new StringBuilder()).append(order.getReach_time()).toString());
			// The operation log, products and buttons are shown after the text fields, so
			// currentOrder is already set when they run.
			activity.showProcesses(order.getOrder_operate_log());
			activity.showCakes(order.getProducts());
			activity.showOptions(order.getButton_status());
		}
	}

	
}
