/*
 * Applies the tapped status filter: it stores the option at that position, highlights the row,
 * closes the right drawer and reloads from the first page.
 */
package com.sytetor.cakeclient.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final ReplaceMoneyActivity activity;
	
	FilterItemClickListener(ReplaceMoneyActivity host) {
		activity = host;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions must line up with filterOptions indexes, or the wrong status or an
		// out-of-range index results.
		activity.statusFilter = activity.filterOptions[position];
		activity.filterAdapter.setSelectedPosition(position);
		activity.drawerLayout.closeDrawer(Gravity.RIGHT);
		// The filter is set before reloading, so loadFirstPage fetches with the new status.
		activity.loadFirstPage();
	}

}
