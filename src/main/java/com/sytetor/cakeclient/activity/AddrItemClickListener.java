/*
 * Routes a tap on an address row to the host's model by the host's action code: "4" edits and "5"
 * selects the tapped address.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.AdapterView;

class AddrItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final AddrManageActivity activity;
	
	AddrItemClickListener(AddrManageActivity host) {
		activity = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any other action, null included, makes the tap do nothing.
		if ("4".equals(activity.action))
			activity.model.editAddr(position);
		if ("5".equals(activity.action))
			activity.model.selectAddr(position);
	}
}
