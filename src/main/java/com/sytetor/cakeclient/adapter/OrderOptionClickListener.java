/*
 * Runs an order action when its button is tapped: the order, the option string and the holder's
 * option button go to OrderListAdapter's shared optionModel with a new CustomListener.
 */
package com.sytetor.cakeclient.adapter;

import android.view.View;

import com.sytetor.cakeclient.entity.Order;
import com.sytetor.cakeclient.listener.CustomListener;

class OrderOptionClickListener implements View.OnClickListener {
	final OrderListAdapter.OrderViewHolder holder;
	final Order order;
	final String option;

	OrderOptionClickListener(OrderListAdapter.OrderViewHolder holder, Order order, String option) {
		this.holder = holder;
		this.order = order;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		OrderListAdapter.optionModel.option(order, option, holder.optionButton, new CustomListener<>());
	}

}
