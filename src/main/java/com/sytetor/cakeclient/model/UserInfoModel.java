/*
 * Sends profile requests for the signed-in user: both methods read the current user from the
 * shared application object and pass its id and token to UserApi. Fetching hands the reply
 * straight to the caller's listener. Editing copies the submitted values onto the cached user only
 * once the server reports success, then stores that user back on the application.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.api.UserApi;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

public class UserInfoModel extends BaseModel {

	private UserApi mUserWeb;
	User currentUser;

	public UserInfoModel(Context context) {
		super(context);
		mUserWeb = new UserApi(context);
	}

	/**
	 * 请求用户信息
	 * 
	 * @param listener
	 */
	public void requestUserInfo(CustomListener<User> listener) {
		User user = application.getCurrentUser();
		mUserWeb.getUserInfo(user.getUser_id(), user.getToken(), listener);
	}

	/**
	 * 修改用户信息
	 * 
	 * @param name
	 * @param nick
	 * @param account
	 * @param birthday
	 * @param sex
	 * @param idcard
	 * @param school
	 */
	public void editUser(final String name, final String nick, String account,
			final String birthday, final String sex, final String idcard,
			final String school) {
		// Kept in a field so the success callback, which runs later, updates the same user object
		// that was read here.
		currentUser = application.getCurrentUser();
		mUserWeb.editUser(currentUser.getUser_id(), currentUser.getToken(), "",
				name, nick, account, birthday, sex, idcard, school,
				new CustomListener() {

					@Override
					public void onSuccess() {

						// Nick and school are trimmed before being cached. The other values are
						// stored as they were sent.
						currentUser.setName("" + name);
						currentUser.setNick("" + nick.trim());
						currentUser.setBirthday("" + birthday);
						currentUser.setSex("" + sex);
						currentUser.setIdcard(idcard);
						currentUser.setSchool(school.trim());
						application.setUser(currentUser);
						AppUtils.showToast("修改信息成功！");
					}
				});
	}

}
