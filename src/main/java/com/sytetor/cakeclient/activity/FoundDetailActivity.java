/*
 * Shows one Found entry, identified by the "found_id" extra, as a header image, a description and
 * a pull-to-refresh list of cakes. Two callbacks, one for the first load and one for later pages,
 * are created with the activity itself. initData resets the page, reads the id and finishes by
 * putting the pull view into its header-refresh state. showDesc accumulates description text into
 * descText.
 */
package com.sytetor.cakeclient.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.CakeListAdapter;
import com.sytetor.cakeclient.api.FoundApi;
import com.sytetor.cakeclient.customview.MyListView;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.FoundDetail;
import com.sytetor.cakeclient.utils.AppUtils;

@ContentView(R.layout.activity_found_detail)
public class FoundDetailActivity extends TitleBarActivity{

    @ViewInject(R.id.listCake) private MyListView detailList;
    @ViewInject(R.id.imageActivity) ImageView headerImage;
    @ViewInject(R.id.textDesc) TextView descView;
    @ViewInject(R.id.pullToRefreshCake) AbPullToRefreshView pullRefresh;
    String descText;
    int grayColor,blackColor;
    int page;
    FoundApi foundRequest;
    CakeListAdapter detailAdapter;
    String foundId;
    /**
     * Field initialisers run while the activity is constructed, so these callbacks exist before
     * any lifecycle method uses them.
     */
    CustomListener<FoundDetail> detailRefreshListener = new FoundDetailLoadListener(this);
    CustomListener<FoundDetail> detailLoadMoreListener = new FoundDetailMoreListener(this);
    @Override
    void bindListeners() {
        detailList.setOnItemClickListener(new FoundDetailItemClickListener(this));
        pullRefresh.setOnHeaderRefreshListener(new FoundDetailRefreshListener(this));
        pullRefresh.setOnFooterLoadListener(new FoundDetailLoadMoreListener(this));
    }

    @Override
    void initData() {
        foundRequest = new FoundApi(this);
        setTitleText("");
        detailAdapter = new CakeListAdapter(this);
        detailList.setAdapter(detailAdapter);
        // Both colours are resolved once here and kept in fields.
        grayColor = AppUtils.getColor(R.color.textcolor_gray);
        blackColor = AppUtils.getColor(R.color.textcolor_black1);
        // Page numbering restarts at 1 whenever initData runs.
        page = 1;
        foundId = getIntent().getStringExtra("found_id");
        pullRefresh.headerRefreshing();
    }

    void showDesc(String desc) {
        // A null piece is skipped rather than appended.
        if (desc != null) {
            descText += desc;
        }
    }

}
