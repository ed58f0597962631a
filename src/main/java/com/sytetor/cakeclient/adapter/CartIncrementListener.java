/*
 * Plus-button handler for one cart row. It adds the cake to the shared OrderCart, redraws the
 * list, then reports the cart to the adapter's listener if one is set.
 */
package com.sytetor.cakeclient.adapter;

import android.view.View;

import com.sytetor.cakeclient.entity.OrderCake;

class CartIncrementListener implements View.OnClickListener {
	final OrderAdapter adapter;
	final OrderCake cake;

	CartIncrementListener(OrderAdapter adapter, OrderCake orderCake) {
		this.adapter = adapter;
		this.cake = orderCake;
	}

	@Override
	public void onClick(View v) {
		adapter.cartManager.addOrderCake(cake);
		adapter.notifyDataSetChanged();

		if (adapter.cartListener != null) {
			adapter.cartListener.onSizeSelected(adapter.cartManager);
		}
	}
}
