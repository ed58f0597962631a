/*
 * Reruns a past search by handing the tapped history entry's text to the host's saveAndFinish;
 * position indexes histories directly.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchHistoryItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final SearchActivity activity;
	
	SearchHistoryItemClickListener(SearchActivity host) {
		activity = host;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.saveAndFinish(activity.histories.get(position).getHistory());
	}

}
