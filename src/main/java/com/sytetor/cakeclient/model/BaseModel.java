/*
 * Common base for the models: it keeps the context, the application object and a private
 * preferences helper, and gives subclasses a login check and helpers to start and finish
 * activities.
 */
package com.sytetor.cakeclient.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sytetor.cakeclient.CakeApplication;
import com.sytetor.cakeclient.Constants;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.utils.PreferenceHelper;

public class BaseModel {
	protected CakeApplication application = null;
	protected Context mContext;

	protected PreferenceHelper mPreferenceUtil;

	public BaseModel(Context mContext) {
		this.mContext = mContext;
		// The context must be an Activity; any other Context fails this cast with
		// ClassCastException.
		application = (CakeApplication) ((Activity) mContext).getApplication();
		mPreferenceUtil = new PreferenceHelper(mContext,
				Constants.PREF_NAME, Context.MODE_PRIVATE);
	}
	
	protected boolean isLogin() {
		User user = application.getCurrentUser();
		// Logged in means a user exists with a non-null, non-empty id and a non-empty token.
		if (user != null && user.getUser_id() != null && !user.getUser_id().equals("")
				&& !user.getToken().equals("")) {
			return true;
		}
		return false;
	}

	protected void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}
	
	protected void startActivity(Class clazz) {
		Intent intent = new Intent();
		intent.setClass(mContext, clazz);
		mContext.startActivity(intent);
	}
	
	protected void finishActivity(){
		((Activity)mContext).finish();
	}
}
