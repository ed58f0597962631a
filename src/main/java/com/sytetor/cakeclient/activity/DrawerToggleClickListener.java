/*
 * Toggles the host's right-edge drawer: a tap closes it when open and opens it when closed.
 */
package com.sytetor.cakeclient.activity;

import android.view.Gravity;
import android.view.View;

class DrawerToggleClickListener implements android.view.View.OnClickListener{
	final ReplaceMoneyActivity activity;
	
	DrawerToggleClickListener(ReplaceMoneyActivity host) {
		activity = host;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			activity.drawerLayout.closeDrawer(Gravity.RIGHT);
		} else {
			activity.drawerLayout.openDrawer(Gravity.RIGHT);
		}
	}

}
