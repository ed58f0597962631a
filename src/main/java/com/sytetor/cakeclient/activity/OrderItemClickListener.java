/*
 * Opens the detail of the clicked order by handing its list position to the order center's model.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderCenterActivity activity;
	
	OrderItemClickListener(OrderCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.model.gotoDetail(position);
	}
}
