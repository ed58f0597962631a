/*
 * Header pull handler for FavorFragment that reloads nothing and just ends the header refresh
 * indicator straight away.
 */
package com.sytetor.cakeclient.fragment;

import com.ab.view.pullview.AbPullToRefreshView;

class FavorHeaderRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
    final FavorFragment fragment;

    FavorHeaderRefreshListener(FavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        view.onHeaderRefreshFinish();
    }
}
