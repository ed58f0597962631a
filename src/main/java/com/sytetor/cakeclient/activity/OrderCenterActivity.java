/*
 * Shows the user's orders in a pull-to-refresh list backed by OrderCenterModel's adapter. initData
 * creates the model once. onResume starts the header refresh, so the list reloads through
 * OrderRefreshListener each time the page returns to the front. Further pages load through
 * OrderLoadMoreListener.
 */
package com.sytetor.cakeclient.activity;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.model.OrderCenterModel;

/**
 * 订单控制界面
 */
public class OrderCenterActivity extends TitleBarActivity {

	ListView orderList;
	AbPullToRefreshView refreshView;
	OrderCenterModel model;
	LinearLayout emptyView;
	@Override
	void bindViews() {
		orderList = (ListView) findViewById(R.id.listOrder);
		refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		emptyView = (LinearLayout) findViewById(R.id.note_noinfo);
		
	}

	@Override
	void bindListeners() {
		orderList.setOnItemClickListener(new OrderItemClickListener(this));
		refreshView.setOnFooterLoadListener(new OrderLoadMoreListener(this));
		refreshView.setOnHeaderRefreshListener(new OrderRefreshListener(this));
	}

	@Override
	void initData() {
		this.setTitleText("我的订单");
		// An existing model is kept if initData runs again.
		if (model == null) {
			model = new OrderCenterModel(this);
		}
		orderList.setAdapter(model.getOrderAdapter());
	}

	@Override
	public void onResume() {
		// Runs on every resume, so orders changed on other screens are reloaded when the user
		// comes back.
		refreshView.headerRefreshing();
		super.onResume();
	}

	@Override
	void setLayout() {
		setContentView(R.layout.fragment_order_center);
	}

}
