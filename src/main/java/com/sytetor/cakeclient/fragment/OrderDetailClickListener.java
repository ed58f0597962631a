/*
 * Row tap handler for the order list that asks the fragment's OrderCenterModel to open the detail
 * for the tapped position; initData must have run first.
 */
package com.sytetor.cakeclient.fragment;

import android.view.View;
import android.widget.AdapterView;

class OrderDetailClickListener implements AdapterView.OnItemClickListener {
    final OrderCenterFragment fragment;

    OrderDetailClickListener(OrderCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.orderCenterModel.gotoDetail(position);
    }
}
