/*
 * Handles the delete confirmation dialog by closing it and then asking the friend model to delete
 * the birthday for the current user, with a DeleteBirthdayCallback that updates the list on
 * success.
 */
package com.sytetor.cakeclient.activity;

import android.content.DialogInterface;

import com.sytetor.cakeclient.entity.Birthday;
import com.sytetor.cakeclient.entity.User;

class DeleteBirthdayClickListener implements DialogInterface.OnClickListener {
	final FriendListActivity activity;
    final Birthday birthday;
    /**
     * Row index of the birthday in the friend adapter; DeleteBirthdayCallback reads it back to
     * remove that row.
     */
    final int position;
    
	DeleteBirthdayClickListener(FriendListActivity activity, Birthday birthday,
			int position) {
		this.activity = activity;
		this.birthday = birthday;
		this.position = position;
    }
    
    @Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
    		// The user's id and token are read at click time and sent along with the birthday id.
    		User user = activity.app.getCurrentUser();
    		activity.friendModel.deleteBirthday(user.getUser_id(),
					user.getToken(), birthday.getId(), new DeleteBirthdayCallback(this));
    	}
}
