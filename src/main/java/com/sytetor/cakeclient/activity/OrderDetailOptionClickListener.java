/*
 * Runs the order operation named by the clicked view's tag on the current order, passing the
 * stored button and an OrderOperateListener built from this listener.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.Button;

class OrderDetailOptionClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	final Button button;
	
	OrderDetailOptionClickListener(OrderDetailActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}
	
	@Override
	public void onClick(final View v) {
		// The view's tag must be a String, or the cast throws.
		activity.optionModel.option(activity.currentOrder, (String) v.getTag(),
				button, new OrderOperateListener(this));
	}
}
