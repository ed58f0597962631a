/*
 * Shows a paged list of Found entries with pull-down refresh and pull-up load-more, and does all
 * its wiring inside initData. Refresh and load-more replies go to two separate callbacks, so each
 * reply reaches the handler for the kind of request that asked for it. currentPage holds the page
 * last requested. The back arrow is hidden and the back key is overridden.
 */
package com.sytetor.cakeclient.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ab.view.pullview.AbPullToRefreshView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.FoundAdapter;
import com.sytetor.cakeclient.api.FoundApi;
import com.sytetor.cakeclient.customview.MyListView;
import com.sytetor.cakeclient.entity.Found;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

@ContentView(R.layout.activity_event)
public class FoundActivity extends TitleBarActivity{

    @ViewInject(R.id.pullToRefreshCake) AbPullToRefreshView pullRefresh;
    @ViewInject(R.id.listFound) MyListView foundList;
    @ViewInject(R.id.note_noinfo) LinearLayout noInfoView;
    FoundAdapter foundAdapter;
    FoundApi foundRequest;
    CustomListener<ArrayList<Found>> refreshListener;
    CustomListener<ArrayList<Found>> loadMoreListener;
    /**
     * Page counter sent as a string with each request; it starts at 1.
     */
    int currentPage=1;

    @Override
    void initData() {
        foundRequest = new FoundApi(this);
        setTitleText("发现");
        setBackVisibility(View.INVISIBLE);
        foundAdapter = new FoundAdapter(this);
        foundList.setAdapter(foundAdapter);
        foundList.setOnItemClickListener(new FoundItemClickListener(this));
        pullRefresh.setOnHeaderRefreshListener(new FoundRefreshListener(this));
        pullRefresh.setOnFooterLoadListener(new FoundLoadMoreListener(this));
        refreshListener = new FoundRefreshCallback(this);
        loadMoreListener = new FoundLoadMoreCallback(this);
        // Called last, so both callbacks exist before the first request can answer.
        loadFirstPage();
    }

    /**
     * Resets to page 1 and shows the app-wide loading indicator before sending. The reply goes to
     * refreshListener, not to the load-more callback.
     */
    final void loadFirstPage() {
        currentPage = 1;
        app.startLoading();
        foundRequest.listFound( "-1",""+currentPage,refreshListener);
    }

    // The back key is swallowed on this screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning without calling super keeps the default back handling from starting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    };
}
