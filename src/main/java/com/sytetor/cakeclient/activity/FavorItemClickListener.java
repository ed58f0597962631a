/*
 * Turns a click on the favorites list into a call to the favor model's selectFavor with the
 * clicked row position. The clicked view and row id are not used.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 收藏列表项的点击事件
 *
 */
class FavorItemClickListener implements AdapterView.OnItemClickListener {
	final FavorListActivity activity;
	FavorItemClickListener(FavorListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.favorModel.selectFavor(position);
	}
}
