/*
 * Fills the type chooser with the loaded categories and, when there is at least one, shows the
 * first one's name as the tab title.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.entity.ShopSelect;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

class TypeListListener extends CustomListener {
	final ShopCakeListActivity activity;

	TypeListListener(ShopCakeListActivity host) {
		activity = host;
	}
	
	@Override
	public void onSuccess(Object obj){
		showTypes((ArrayList)obj);
	}

	public void showTypes(ArrayList<ShopSelect> items) {
		activity.typeChooser.getAdapter().replaceItems(items);
		// A null or empty list leaves the title unchanged.
		if (items != null && items.size() != 0)
			activity.showTabTitle(activity.typeChooser, items.get(0).getName());
		super.onSuccess(items);
	}

}
