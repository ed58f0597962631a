package com.sytetor.cakeclient.adapter;

import android.view.View;

import com.sytetor.cakeclient.entity.OrderCake;

class CartDecrementListener implements View.OnClickListener {

	final OrderAdapter adapter;
	final OrderCake cake;
	final int groupIndex;
	final int childIndex;

	CartDecrementListener(OrderAdapter adapter, OrderCake orderCake,
			int groupIndex, int childIndex) {
		this.adapter = adapter;
		this.cake = orderCake;
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
	}

	@Override
	public void onClick(View v) {
		int count = adapter.cartManager.removeOrderCake(cake);
		// At zero the row leaves its group. If the group is then empty, its entries are removed from
		// groups and children.
		if (count == 0) {
			adapter.children.get(groupIndex).remove(childIndex);
			if (adapter.children.get(groupIndex).isEmpty()) {
				adapter.groups.get(groupIndex).remove(
						OrderAdapter.GROUP_NAME_KEY);
				adapter.groups.remove(groupIndex);
				adapter.children.remove(groupIndex);
			}
		}
		// The indices come from the last bind, so the list is redrawn to attach listeners with
		// fresh positions.
		adapter.notifyDataSetChanged();
		if (null != adapter.cartListener) {
			adapter.cartListener.onSizeSelected(adapter.cartManager);
		}
	}

}
