/*
 * Leaves the splash screen for the guide screen, finishing the splash so that Back does not return
 * to it.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;

class SplashJumpRunnable implements Runnable {
	final SplashScreenActivity activity;

	SplashJumpRunnable(SplashScreenActivity host) {
		activity = host;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(activity, GuideActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
