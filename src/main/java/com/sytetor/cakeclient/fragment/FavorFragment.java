/*
 * Shows the favourites list. The layout is inflated once and kept, while the views and the three
 * listeners are rewired on each view creation. FavorModel is created only on first use and
 * supplies the list adapter. Each resume starts a header refresh on the pull view, and row taps go
 * to the model's selectFavor.
 */
package com.sytetor.cakeclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.model.FavorModel;

public class FavorFragment extends BaseFragment {
    FavorModel favorModel;
    private AbPullToRefreshView pullRefreshView;
    private ListView favorList;

    @Override
    void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_favor, container, false);
    }

    @Override
    void initViews() {
        favorList = (ListView) findView(R.id.listFavor);
        pullRefreshView = (AbPullToRefreshView) findView(R.id.mPullRefreshView);
    }

    @Override
    void initListeners() {
        favorList.setOnItemClickListener(new FavorItemClickListener(this));
        pullRefreshView.setOnFooterLoadListener(new FavorFooterLoadListener(this));
        pullRefreshView.setOnHeaderRefreshListener(new FavorHeaderRefreshListener(this));
    }

    @Override
    void initData() {
        // Built only once per fragment instance, so later view rebuilds reuse this model.
        if (favorModel == null)
            favorModel = new FavorModel(activity);
        favorList.setAdapter(favorModel.getFavorAdapter());
    }

    @Override
    public void onResume() {
        pullRefreshView.headerRefreshing();
        super.onResume();
    }
}
