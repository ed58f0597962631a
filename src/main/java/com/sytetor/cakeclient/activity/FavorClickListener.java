/*
 * Toggles the shop's favorite state on tap by asking the model to delete or add it; the flag
 * itself changes only in the success callbacks.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

class FavorClickListener implements android.view.View.OnClickListener{
	final ShopInfoActivity activity;
	
	FavorClickListener(ShopInfoActivity host) {
		activity = host;
	}
	
	@Override
	public void onClick(View v) {
		// A null flag, e.g. before shop info has set it, makes the tap do nothing.
		if (activity.isFavorite == null){
			return;
		}
		System.out.println("isFavorite ---------> " + activity.isFavorite);
		if (activity.isFavorite.equals("1")) {
			activity.shopInfoModel.deleteFavor(activity.shopId, new FavorCancelListener(this));
		} else {
			activity.shopInfoModel.addFavor(activity.shopId, new FavorAddListener(this));
		}
	}
}
