/*
 * Shows the order list. The layout is inflated once and kept, and row taps and pull gestures are
 * wired to the Order listener classes. OrderCenterModel is created only on first use and supplies
 * the adapter. Unlike the favourites screen, resuming starts no refresh, and both pull handlers
 * only end their indicators.
 */
package com.sytetor.cakeclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.model.OrderCenterModel;

public class OrderCenterFragment extends BaseFragment {
    OrderCenterModel orderCenterModel;
    AbPullToRefreshView pullRefreshView;
    private ListView orderList;

    @Override
    void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_order_center, container, false);
    }

    @Override
    void initViews() {
        orderList = (ListView) findView(R.id.listOrder);
        pullRefreshView = (AbPullToRefreshView) findView(R.id.mPullRefreshView);
    }

    @Override
    void initListeners() {
        orderList.setOnItemClickListener(new OrderItemClickListener(this));
        orderList.setOnItemClickListener(new OrderDetailClickListener(this));
        pullRefreshView.setOnFooterLoadListener(new OrderFooterLoadListener(this));
        pullRefreshView.setOnHeaderRefreshListener(new OrderHeaderRefreshListener(this));
    }

    @Override
    void initData() {
        // Built once per fragment instance, so recreating the view reuses the same model.
        if (orderCenterModel == null)
            orderCenterModel = new OrderCenterModel(activity);
        orderList.setAdapter(orderCenterModel.getOrderAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
