package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.sytetor.cakeclient.CakeApplication;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.api.IndexApi;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.utils.JPushManager;

public class SplashScreenActivity extends BaseActivity {

	private String logTag = "SplashScreenActivity";

	private IndexApi schoolService;

	@Override
	void setLayout() {
		setContentView(R.layout.activity_splash);
	}

	@Override
	void bindViews() {
	}

	@Override
	void bindListeners() {
	}

	@Override
	void initData() {

		schoolService = new IndexApi(context);

		School school = CakeApplication.getInstance().getSchool();
		// A saved school with a non-empty id loads its index data before leaving the splash.
		// Otherwise the push alias is reset and SplashJumpRunnable runs after 3000 ms.
		if (null != school && !"".equals(school.getId())) {
			Intent intent = new Intent();
			Log.e(logTag, " ---------> MainActivity");

			schoolService.getIndexData(school.getId(), new SplashIndexListener(this, intent));
		} else {
			JPushManager.setAlias("");
			// The Handler is tied to the main thread's looper, so the task runs there.
			new Handler().postDelayed(new SplashJumpRunnable(this), 3000);
		}
	}

}
