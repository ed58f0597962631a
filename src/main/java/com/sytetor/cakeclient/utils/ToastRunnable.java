package com.sytetor.cakeclient.utils;

import android.content.Context;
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
		// Gives the calling thread a Looper so a Toast can be shown from it.
		Looper.prepare();
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}
