/*
 * Lets the user pick a store of a shop. initData reads the previously chosen store and the shop id
 * from the intent, puts the model's adapter on the list, marks the earlier choice, and then
 * requests the store list. Tapping a row passes its position to the model's selectStore.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.StoreEntity;
import com.sytetor.cakeclient.model.StoreListModel;

@ContentView(R.layout.activity_store_select)
public class StoreSelectActivity extends TitleBarActivity {

	StoreListModel storeModel;
	private String shopId;

	@ViewInject(R.id.listStore)
	ListView storeListView;

	@ViewInject(R.id.textTips)
	TextView tipsView;

	@ViewInject(R.id.note_noinfo)
	LinearLayout noInfoLayout;

	@OnItemClick(R.id.listStore)
	void onStoreItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is passed as it comes from the list, with no header offset.
		storeModel.selectStore(position);
	}

	@Override
	void initData() {
		setTitleText("门店选择");
		selectedStore = (StoreEntity) getIntent().getSerializableExtra("store");
		shopId = getIntent().getStringExtra("shop_id");
		storeModel = new StoreListModel(context);
		storeListView.setAdapter(storeModel.getStoreAdapter());
		// The earlier choice is applied before the list request and is null when the extra is
		// absent.
		storeModel.setSelection(selectedStore);
		storeModel.getStoreList(shopId, new StoreSelectListener(this));

	}

	private StoreEntity selectedStore;

}
