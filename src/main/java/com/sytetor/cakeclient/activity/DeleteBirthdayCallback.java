/*
 * Runs after a birthday is deleted on the server: it removes the row at the stored position from
 * the friend list and shows the empty view once no rows remain.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

import com.sytetor.cakeclient.listener.CustomListener;

class DeleteBirthdayCallback extends CustomListener {
	final DeleteBirthdayClickListener parent;
	
	DeleteBirthdayCallback(DeleteBirthdayClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess() {
		// The position comes from the click listener that started the delete, which captured it
		// when the dialog was built.
		parent.activity.friendAdapter.removeItemAt(parent.position);
        if (parent.activity.friendAdapter.getCount() == 0) {
        	parent.activity.friendList.setVisibility(View.GONE);
        	parent.activity.emptyView.setVisibility(View.VISIBLE);
        }
	}
}
