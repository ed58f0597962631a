/*
 * Row tap handler for the order list that passes the tapped position to the fragment's
 * OrderCenterModel.selectOrder; the model must already exist.
 */
package com.sytetor.cakeclient.fragment;

import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderCenterFragment fragment;

    OrderItemClickListener(OrderCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.orderCenterModel.selectOrder(position);
    }
}
