package com.sytetor.cakeclient.activity;

import android.view.View;

class ClearCarClickListener implements android.view.View.OnClickListener{
	final ShoppingCarActivity activity;
	
	ClearCarClickListener(ShoppingCarActivity host) {
		activity = host;
	}

	@Override
	public void onClick(View v) {
		// The cart is cleared before redrawing, so refreshCart shows the empty cart.
		activity.carModel.clearCar();
		activity.refreshCart();
	}

}
