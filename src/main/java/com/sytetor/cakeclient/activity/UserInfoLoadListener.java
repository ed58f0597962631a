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
        activity.currentUser.setNick((new StringBuilder()).append(user.getNick()).toString());
        activity.currentUser.setSex((new StringBuilder()).append(user.getSex()).toString());
        activity.currentUser.setBirthday((new StringBuilder()).append(user.getBirthday()).toString());
        activity.currentUser.setPic((new StringBuilder()).append(user.getPic()).toString());
        activity.app.setUser(activity.currentUser);
	}

}
