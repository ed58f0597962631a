/*
 * Opens the shop info screen for the shop whose cakes are listed, passing the host's shop id as
 * the "shop_id" extra.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.View;

class ShopInfoClickListener implements android.view.View.OnClickListener{
	final ShopCakeListActivity activity;
	
	ShopInfoClickListener(ShopCakeListActivity host) {
		activity = host;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShopInfoActivity.class);
		intent.putExtra("shop_id", activity.shopId);
		activity.startActivity(intent);
	}

}
