/*
 * Shows the user's favourites in a list backed by FavorModel's adapter, with item click, load-more
 * and refresh listeners all built around this activity. The model is created only once. Every
 * resume puts the pull view into its header-refresh state, rather than loading only at creation.
 */
package com.sytetor.cakeclient.activity;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.model.FavorModel;

public class FavorListActivity extends TitleBarActivity{

    ListView favorList;
    AbPullToRefreshView refreshView;
    FavorModel favorModel;
    LinearLayout noInfoView;
    
    
    @Override
    void bindViews() {
        favorList = (ListView) findViewById(R.id.listFavor);
        refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        noInfoView = (LinearLayout) findViewById(R.id.note_noinfo);
    }

    @Override
    void bindListeners() {
        favorList.setOnItemClickListener(new FavorItemClickListener(this));
        refreshView.setOnFooterLoadListener(new FavorLoadMoreListener(this));
        refreshView.setOnHeaderRefreshListener(new FavorRefreshListener(this));
    }

    @Override
    void initData() {
        setTitleText("我的收藏");
        if(favorModel==null){
            favorModel = new FavorModel(this.context);
        }
        // Reattached on each initData call, while the model behind it is reused.
        favorList.setAdapter(favorModel.getFavorAdapter());
    }

    @Override
    void setLayout() {
        setContentView(R.layout.fragment_favor);
    }
    @Override
    public void onResume() {
        refreshView.headerRefreshing();
        super.onResume();
    }
}
