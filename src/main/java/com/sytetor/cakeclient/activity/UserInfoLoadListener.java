/*
 * Takes a freshly loaded User and shows it in UserInfoActivity. It then merges the user's nick,
 * sex, birthday and picture into the application's current user and stores that user back.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;

class UserInfoLoadListener extends CustomListener {
	final UserInfoActivity activity;
	UserInfoLoadListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
        updateUserInfo((User) obj);
	}

	public void updateUserInfo(User user) {
        activity.fillUserInfo(user);
        activity.currentUser = activity.app.getCurrentUser();
        // The "" + concatenation turns a null field into the text "null".
        activity.currentUser.setNick("" + user.getNick());
        activity.currentUser.setSex("" + user.getSex());
        activity.currentUser.setBirthday("" + user.getBirthday());
        activity.currentUser.setPic("" + user.getPic());
        activity.app.setUser(activity.currentUser);
	}

}
