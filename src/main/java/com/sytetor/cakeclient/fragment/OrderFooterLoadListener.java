/*
 * Footer pull handler for OrderCenterFragment that fetches no further orders and just ends the
 * footer loading indicator straight away.
 */
package com.sytetor.cakeclient.fragment;

import com.ab.view.pullview.AbPullToRefreshView;

class OrderFooterLoadListener implements AbPullToRefreshView.OnFooterLoadListener {
    final OrderCenterFragment fragment;

    OrderFooterLoadListener(OrderCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        view.onFooterLoadFinish();
    }
}
