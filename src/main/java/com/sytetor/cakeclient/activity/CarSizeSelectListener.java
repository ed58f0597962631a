package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.adapter.PriceSizeAdapter;
import com.sytetor.cakeclient.order.OrderCart;

class CarSizeSelectListener implements PriceSizeAdapter.OnSizeSelectListener {
	final ShoppingCarActivity activity;

	CarSizeSelectListener(ShoppingCarActivity host) {
		activity = host;
	}

	@Override
	public void onSizeSelected(OrderCart cart) {
		// The cart is regrouped before redrawing, so refreshCart reads the updated grouping.
		activity.carModel.group();
		activity.refreshCart();
	}
}
