/*
 * Backs a pickup-point list. StoreRequest fetches the stores of the selected school's city that
 * match a filter, StoreAdapter shows them and marks a selected store, and selectStore returns the
 * tapped store to the calling activity. The context must be an Activity, as both the adapter and
 * setResult cast it.
 */
package com.sytetor.cakeclient.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sytetor.cakeclient.adapter.StoreAdapter;
import com.sytetor.cakeclient.api.StoreRequest;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.entity.StoreEntity;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

public class StoreListModel extends BaseModel {

	public StoreListModel(Context mContext) {
		super(mContext);

		this.mStoreAdapter = new StoreAdapter((Activity) mContext);
		this.mStoreWeb = new StoreRequest(mContext);
	}

	private StoreRequest mStoreWeb;
	StoreAdapter mStoreAdapter;

	public StoreAdapter getStoreAdapter() {
		return mStoreAdapter;
	}

	/**
	 * 执行选择某个取货点的动作，并将选中的取货点返回到上一个页面
	 * 
	 * @param position
	 */
	public void selectStore(int position) {
		Intent mIntent = new Intent();
		// position indexes the adapter's items; that entry is cast to StoreEntity and sent back
		// with RESULT_OK before the screen closes.
		mIntent.putExtra("store", (StoreEntity) this.mStoreAdapter.getItem(position));
		((Activity) mContext).setResult(Activity.RESULT_OK, mIntent);
		finishActivity();
	}

	public void setSelection(StoreEntity selectedStore) {
		this.mStoreAdapter.setSelectedStore(selectedStore);
	}

	public void getStoreList(String filter, final CustomListener listener) {

		School school = this.application.getSchool();
		this.mStoreWeb.fetchStores(filter, school.getCity_id(),
				new CustomListener<List<StoreEntity>>() {

					@Override
					public void onSuccess(List<StoreEntity> storeList) {
						mStoreAdapter.replaceItems(storeList);
						listener.onSuccess();

					}

					// A failed fetch also reports onSuccess, and the adapter's items are left as
					// they were.
					@Override
					public void onFailed() {
						listener.onSuccess();
					}

				});

	}

}
