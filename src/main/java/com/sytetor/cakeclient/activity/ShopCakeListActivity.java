/*
 * Shows one shop's cakes in a grid, with two drop-down tabs for cake type and sort order above it
 * and a pull-to-refresh view around it. bindViews builds the tabs and grid, and bindListeners then
 * attaches listeners to those objects, so it needs bindViews to have run first. initData reads the
 * shop id from the intent and asks ShopCakeListModel for the type list, the order list and the
 * first page of products. The listener objects are each handed this activity, so the fields
 * declared here are the state they share with it.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.GridView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.CakeAdapter;
import com.sytetor.cakeclient.customview.ExpandTabView;
import com.sytetor.cakeclient.customview.ViewChoose;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.ShopSelect;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.model.ShopCakeListModel;

import java.util.ArrayList;

public class ShopCakeListActivity extends TitleBarActivity {

	private ExpandTabView expandTabView;
	/**
	 * Replaced by a fresh list in bindViews; indexOfTab finds a tab by its position in this list,
	 * so the order of adds there fixes each tab's index.
	 */
	ArrayList<View> tabViews = new ArrayList<View>();

	ViewChoose typeChooser;
	ViewChoose orderChooser;
	GridView cakeGrid;
	AbPullToRefreshView refreshView;

	CakeAdapter cakeAdapter;

	ShopCakeListModel shopCakeListModel;
	String shopId;

	/**
	 * Both filters start at "0", and initData sends these values with the first product request.
	 */
	String orderId = "0";
	String typeId = "0";

	final int pageSize = 10;
	int pageIndex = 1;

	@Override
	void setLayout() {
		setContentView(R.layout.activity_shopcakelist);

		setActionBackgroundRes(R.drawable.shop);
		setTitleText(getIntent().getStringExtra("shop_name"));

	}

	@Override
	void bindViews() {
		expandTabView = (ExpandTabView) findViewById(R.id.expandtabview);

		// One title per chooser, both empty at first; index 0 goes with typeChooser and index 1
		// with orderChooser.
		ArrayList<String> list = new ArrayList<String>();
		list.add("");
		list.add("");
		tabViews = new ArrayList<View>();

		typeChooser = new ViewChoose(this);
		tabViews.add(typeChooser);

		orderChooser = new ViewChoose(this);
		tabViews.add(orderChooser);

		// Titles and views are paired by index, so the two lists must keep the same length and
		// order.
		expandTabView.setValue(list, tabViews);

		cakeGrid = (GridView) findViewById(R.id.shopCakeListGrid);
		cakeAdapter = new CakeAdapter(this);
		cakeGrid.setAdapter(cakeAdapter);

		refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
	}

	@Override
	void bindListeners() {
		typeChooser.setOnSelectListener(new TypeSelectListener(this));
		orderChooser.setOnSelectListener(new OrderSelectListener(this));

		refreshView.setOnFooterLoadListener(new CakeFooterLoadListener(this));
		refreshView.setOnHeaderRefreshListener(new CakeRefreshListener(this));

		cakeGrid.setOnItemClickListener(new CakeItemClickListener(this));

		setActionButton("", new ShopInfoClickListener(this));
	}

	@Override
	void initData() {

		shopId = getIntent().getStringExtra("shop_id");
		shopCakeListModel = new ShopCakeListModel(this);
		shopTypesListener = new TypeListListener(this);
		shopOrdersListener = new OrderListListener(this);
		cakesListener = new CakesAppendListener(this);
		productsListener = new ShopProductsListener(this);

		// Three independent requests: the shop's types, the sort orders, and page "1" of "10"
		// products under the current typeId and orderId.
		shopCakeListModel.getShopTypes(shopId, shopTypesListener);

		shopCakeListModel.getShopOrders(shopOrdersListener);

		shopCakeListModel.getProducts(shopId, "1", "10", typeId, orderId, productsListener);
	}

	CustomListener<ArrayList<ShopSelect>> shopTypesListener;
	CustomListener<ArrayList<ShopSelect>> shopOrdersListener;

	CustomListener<ArrayList<Cake>> cakesListener;
	CustomListener<ArrayList<Cake>> productsListener;

	@Override
	protected void onPause() {
		// Collapses any open drop-down before the activity goes to the background.
		expandTabView.onPressBack();
		super.onPause();
	}

	/**
	 * Closes the open drop-down, then renames the tab that owns the view. For orderChooser the
	 * index is 1. The title is written only when it differs, and a view that is not a tab (index
	 * -1) changes nothing.
	 */
	void showTabTitle(final View view, final String text) {

		expandTabView.onPressBack();
		int position = indexOfTab(view);

		if (position >= 0 && !expandTabView.getTitle(position).equals(text)) {
			expandTabView.setTitle(text, position);
		}
	}

	private int indexOfTab(View view) {
		// Compares references with ==, not equals, so only the exact chooser instances match; the
		// first match wins.
		for (int i = 0; i < this.tabViews.size(); i++) {
			if (this.tabViews.get(i) == view) {
				return i;
			}
		}

		return -1;
	}

	public void initLayout() {
		// The null check lets this run before bindViews has created the tab view.
		if (expandTabView != null) {
			expandTabView.onPressBack();
		}
	}

	@Override
	protected void onDestroy() {
		// Empties the adapter and drops the model before the base teardown runs.
		cakeAdapter.clear();
		cakeAdapter = null;
		shopCakeListModel = null;

		super.onDestroy();
	}

}
