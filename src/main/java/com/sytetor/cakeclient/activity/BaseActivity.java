package com.sytetor.cakeclient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lidroid.xutils.ViewUtils;
import com.sytetor.cakeclient.CakeApplication;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.utils.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * Screen template. onCreate runs xUtils injection, then setLayout, bindViews, bindListeners and
 * initData in that order. Subclasses override only the steps they need, and initData is required.
 */
public abstract class BaseActivity extends FragmentActivity {
	protected Context context;

	protected CakeApplication app = null;

	protected PreferenceHelper prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		app = (CakeApplication) getApplication();

		app.addActivity(this);
		prefs = new PreferenceHelper(this,
				"cake_client", MODE_PRIVATE);
		// Injection runs before setLayout, so screens using @ContentView and @ViewInject have
		// their layout and fields before initData.
		ViewUtils.inject(this);
		setLayout();
		bindViews();
		bindListeners();
		initData();

		// super.onCreate runs only after all setup steps have finished.
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Logged in only when a user exists with a non-null, non-empty id and token.
	 */
	protected boolean isLoggedIn() {
		User user = app.getCurrentUser();
		if(user == null || user.getUser_id() == null || user.getToken() == null 
				|| "".equals(user.getUser_id()) || "".equals(user.getToken())) {
			return false;
		} else {
			return true;
		}
	}
	
	protected void openActivity(Class activityClass) {
		Intent intent = new Intent();
		intent.setClass(this, activityClass);
		this.startActivity(intent);
	}

	void setLayout() {
	}

	void bindViews() {
	}

	void bindListeners() {
	}

	abstract void initData();

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		// Umeng analytics tracks resume and pause for every subclass. Subclasses that override
		// these must call super.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		app.removeActivity(this);
		super.onDestroy();
	}

}
