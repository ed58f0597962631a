/*
 * Handles the minus and add buttons of one size row. It changes the cart count of the owner's cake
 * at that row's size, then shows the count that the cart call returns.
 */
package com.sytetor.cakeclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetor.cakeclient.R;

class CountClickListener implements View.OnClickListener {
	final int position;
	final ImageView minusView;
	final TextView countText;
	final PriceSizeCountAdapter owner;
	
	CountClickListener(PriceSizeCountAdapter owner, int position, ImageView minusButton, TextView countText) {
		this.owner = owner;
		this.position = position;
		this.minusView = minusButton;
		this.countText = countText;
	}

	@Override
	public void onClick(View view) {
		// A view that is neither button leaves amount at 0, so the row shows 0 and the decrease1
		// icon.
		int amount = 0;
		switch (view.getId()) {
		case R.id.btnMinus:
			amount = owner.cartManager.removeCake(owner.cake,
					owner.items.get(position));
			break;
		case R.id.btnAdd:
			amount = owner.cartManager.addCake(owner.cake,
					owner.items.get(position));
			break;
		}

		// For example, a count of 1 cut to 0 shows decrease1 and 0, while a count raised to 1
		// shows decrease and 1.
		if (amount > 0) {
			minusView.setImageResource(R.drawable.decrease);
		} else {
			minusView.setImageResource(R.drawable.decrease1);
		}
		
		countText.setText(amount + "");
		
		// 通知监听者数量已变化
		if(owner.countListener != null) {
			owner.countListener.onCountChanged(owner.cartManager);
		}
	}
}
