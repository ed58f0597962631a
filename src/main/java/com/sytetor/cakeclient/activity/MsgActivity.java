/*
 * Shows the user's messages in a pull-to-refresh list whose adapter comes from MsgModel. initData
 * attaches that adapter and starts the header refresh. The first load therefore runs through
 * MsgRefreshListener, and further pages through MsgLoadMoreListener.
 */
package com.sytetor.cakeclient.activity;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.model.MsgModel;

/**
 * 我的消息界面
 */
public class MsgActivity extends TitleBarActivity {

	ListView msgList;
	LinearLayout emptyView;
	MsgModel model;
    private AbPullToRefreshView refreshView;

	@Override
	void setLayout() {
		setContentView(R.layout.activity_msg);
	}

	@Override
	void bindViews() {
		msgList = (ListView) findViewById(R.id.listMsg);
		emptyView = (LinearLayout) findViewById(R.id.note_noinfo);
		refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
	}

	@Override
	void bindListeners() {
		refreshView.setOnHeaderRefreshListener(new MsgRefreshListener(this));
		refreshView.setOnFooterLoadListener(new MsgLoadMoreListener(this));
	}

	@Override
	void initData() {
		setTitleText("我的消息");
		model = new MsgModel(context);
		msgList.setAdapter(model.getMsgAdapter());
		// Starts the first load through the header listener registered in bindListeners.
		refreshView.headerRefreshing();
	}

}
