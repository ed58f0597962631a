/*
 * Fills the order detail screen from a loaded order and keeps the order and its shop id on the
 * host for later actions. The delivery mode decides which block shows: pack "1" means shop
 * delivery with the recipient's phone, name and address; any other value means self pickup with
 * the store's name and address. Processes, cakes and option buttons are drawn last by the host.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.entity.Order;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class OrderDetailListener extends CustomListener {
	final OrderDetailActivity activity;

	OrderDetailListener(OrderDetailActivity host) {
		activity = host;
	}
	
	@Override
	public void onSuccess(Object obj){
		showOrder((Order)obj);
	}

	public void showOrder(Order order) {
		// A null order leaves the screen unchanged.
		if (order != null) {
			activity.currentOrder = order;
			activity.shopId = order.getShop_id();
			activity.orderNumText.setText(order.getOrder_num() + "");
			// `"" + value` shows a null field as the text "null".
			activity.stateText.setText("" + order.getStatus_name());
			activity.totalText.setText("￥" + AppUtils.formatPrice(order.getActual_pay()));
			activity.cutText.setText("￥" + AppUtils.formatPrice(order.getPreferential()));
			activity.priceText.setText("￥" + AppUtils.formatPrice(order.getTotal_price()));
			activity.shopNameText.setText("" + order.getShop_name());
			// getPack() must not be null, since equals is called on it.
			activity.deliveryWayText.setText(order.getPack().equals("1") ? "商家配送" : "上门自提");
			if (order.getPack().equals("1")) {
				activity.timeRequireText.setText("要求时间");
				activity.infoLayout.setVisibility(View.VISIBLE);
				activity.storeText.setVisibility(View.GONE);
				activity.phoneText.setText("" + order.getPhone());
				activity.nameText.setText("" + order.getName());
				activity.addrText.setText("" + order.getAddr());
			} else {
				activity.timeRequireText.setText("自提时间");
				activity.storeText.setVisibility(View.VISIBLE);
				activity.infoLayout.setVisibility(View.GONE);
				activity.storeText.setText("" + order.getStore_name());
				activity.addrText.setText("" + order.getStore_addr());
			}
			activity.timeText.setText("" + order.getReach_time());
			activity.showProcesses(order.getOrder_operate_log());
			activity.showCakes(order.getProducts());
			activity.showOptions(order.getButton_status());
		}
	}

	
}
