package com.sytetor.cakeclient.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
	ToastRunnable(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	final Context context;
	final String message;
	@Override
	public void run() {
		// Gives the calling thread a Looper so a Toast can be shown from it. The loop is quit after
		// 3.5 s, once the short (2 s) toast has been shown and hidden, so the thread then ends.
		Looper.prepare();
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Looper.myLooper().quit();
			}
		}, 3500);
		Looper.loop();
	}
}
