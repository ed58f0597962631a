/*
 * Shows every brand in a list with pinned section headers, a side index bar and a preview view.
 * initData creates ShopListModel, calls requestData, and then initLayout takes the adapter, names
 * and section positions from the model.
 */
package com.sytetor.cakeclient.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.BrandAdapter;
import com.sytetor.cakeclient.customview.listviewfilter.IndexBarView;
import com.sytetor.cakeclient.customview.listviewfilter.PinnedHeaderListView;
import com.sytetor.cakeclient.model.ShopListModel;

public class ShopListActivity extends TitleBarActivity {

	PinnedHeaderListView listView;
	private ShopListModel shopListModel;

	BrandAdapter listAdapter;

	@Override
	void setLayout() {
		setContentView(R.layout.activity_shoplist);
	}

	@Override
	void bindViews() {
		listView = (PinnedHeaderListView) findViewById(R.id.listShop);
	}

	@Override
	void bindListeners() {
		listView.setOnItemClickListener(new ShopItemClickListener(this));
	}

	@Override
	void initData() {
		setTitleText("全部品牌");
		shopListModel = new ShopListModel(context);
		// requestData runs before initLayout, which reads the adapter and section data from the
		// model.
		shopListModel.requestData();
		initLayout();
	}

	private void initLayout() {

		listAdapter = shopListModel.getShopListAdapter();
		// The same adapter is also set as the scroll listener below, so it serves both roles.
		listView.setAdapter(listAdapter);
		LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Passing listView as parent with attachToRoot false gives the header the list's layout
		// params without adding it as a child.
		View headerView = layoutInflater.inflate(R.layout.section_row_view, listView, false);
		listView.setPinnedHeaderView(headerView);

		IndexBarView indexBarView = (IndexBarView) layoutInflater.inflate(R.layout.index_bar_view, listView, false);
		// The index bar gets the list, the brand names and the section start positions.
		indexBarView.setData(listView, shopListModel.getNameList(), shopListModel.getListSectionPos());
		listView.setIndexBarView(indexBarView);

		View previewView = layoutInflater.inflate(R.layout.preview_view, listView, false);
		listView.setPreviewView(previewView);

		listView.setOnScrollListener(listAdapter);

	}

}
