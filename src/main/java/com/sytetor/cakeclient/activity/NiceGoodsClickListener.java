/*
 * Passes the clicked goods position to the model, which handles the selection of that item.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.AdapterView;

class NiceGoodsClickListener implements AdapterView.OnItemClickListener {
	final NiceActivity activity;
	
	NiceGoodsClickListener(NiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.model.selectGoods(position);
	}
}
