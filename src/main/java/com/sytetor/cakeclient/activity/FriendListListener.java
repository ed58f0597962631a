/*
 * Shows the friend birthday list from a request result, switching between the list and the empty
 * view depending on whether any birthdays came back; a failed request shows the empty view.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.entity.Birthday;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

class FriendListListener extends CustomListener {
	final FriendListActivity activity;
	
	FriendListListener(FriendListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		showBirthdays((ArrayList<Birthday>) data);
	}

	public void showBirthdays(ArrayList<Birthday> result) {
		if (result != null && result.size() > 0) {
			activity.emptyView.setVisibility(View.GONE);
			activity.friendList.setVisibility(View.VISIBLE);
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.friendList.setVisibility(View.GONE);
		}
		// The result is passed to the adapter in both branches, including when it is null or
		// empty.
		activity.friendAdapter.replaceItems(result);
	}
	
	@Override
	public void onFailed() {
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.friendList.setVisibility(View.GONE);
	}
}
