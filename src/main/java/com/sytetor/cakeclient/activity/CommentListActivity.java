/*
 * Lists the comments for the shop whose id arrives in the "shop_id" extra, with pull-down refresh
 * and pull-up load-more listeners on the pull view. The list's adapter comes from
 * CommentListModel, which initData creates only once. onResume asks that model to refresh for the
 * shop each time the screen comes to the front.
 */
package com.sytetor.cakeclient.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.model.CommentListModel;

public class CommentListActivity extends TitleBarActivity{

    private ListView commentList;
    String shopId; 
    private TextView countView;
    CommentListModel commentModel;
    AbPullToRefreshView refreshView;
    @Override
    void bindViews() {
        countView = (TextView) findViewById(R.id.textCount);
        commentList = (ListView) findViewById(R.id.listComment);
        refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
    }

    @Override
    void bindListeners() {
        refreshView.setOnFooterLoadListener(new CommentLoadMoreListener(this));
        refreshView.setOnHeaderRefreshListener(new CommentRefreshListener(this));
    }

    @Override
    void initData() {
        shopId = getIntent().getStringExtra("shop_id");
        setTitleText("评价");
        if(commentModel==null){
            commentModel = new CommentListModel(this);
            commentList.setAdapter(commentModel.getCommentAdpater());
        }
    }
    
    @Override
    protected void onResume() {
        // Runs on every resume, not just the first, and depends on initData having created
        // commentModel.
        commentModel.refresh(shopId);
        super.onResume();
    }

    @Override
    void setLayout() {
        setContentView(R.layout.activity_comment_list);
    }
}
