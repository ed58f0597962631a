/*
 * Header pull handler for OrderCenterFragment that reloads nothing and just ends the header
 * refresh indicator straight away.
 */
package com.sytetor.cakeclient.fragment;

import com.ab.view.pullview.AbPullToRefreshView;

class OrderHeaderRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
    final OrderCenterFragment fragment;

    OrderHeaderRefreshListener(OrderCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        view.onHeaderRefreshFinish();
    }
}
