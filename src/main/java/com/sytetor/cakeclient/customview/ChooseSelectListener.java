/*
 * Passes ChoiceAdapter item picks to ViewChoose's OnSelectListener by looking up the ShopSelect at
 * the picked position and sending its id and name.
 */
package com.sytetor.cakeclient.customview;

import android.view.View;

import com.sytetor.cakeclient.adapter.ChoiceAdapter;
import com.sytetor.cakeclient.entity.ShopSelect;

class ChooseSelectListener implements ChoiceAdapter.ItemSelectListener {
		ViewChoose owner;
		ChooseSelectListener(ViewChoose owner)
		{
			this.owner = owner;
		}
		@Override
		public void onItemSelected(View itemView, int position) {
			ShopSelect model = (ShopSelect) owner.adapter.getItems()
					.get(position);
			// Requires setOnSelectListener to have been called before the first pick arrives.
			owner.mOnSelectListener.onItemSelected(model.getId(), model.getName());
			
		}
	}
