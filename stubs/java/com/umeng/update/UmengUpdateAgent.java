// Stand-in for the Umeng update SDK: UmengUpdateAgent, update check (no update unless a test sets one), dialog, download, install.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class UmengUpdateAgent {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static UmengUpdateListener updateListener;
	private static UmengDownloadListener downloadListener;
	private static boolean autoPopup = true;
	private static int status = 1;
	private static UpdateResponse response;

	/** For tests: the answer every later check gives (status 0 = update available). */
	public static void setCheckResult(int checkStatus, UpdateResponse checkResponse) {
		status = checkStatus;
		response = checkResponse;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setUpdateAutoPopup(boolean popup) {
		autoPopup = popup;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	public static void update(Context context) {
		check(context, autoPopup);
	}

	public static void forceUpdate(Context context) {
		check(context, false);
	}

	/**
	 * Contacts no server, unlike Umeng, which asks its update service; the answer is whatever
	 * setCheckResult last stored, which by default is status 1 with a null response, so no dialog
	 * is shown.
	 */
	private static void check(Context context, boolean popup) {
		int s = status;
		UpdateResponse r = response;
		MAIN.post(() -> {
			if (updateListener != null) {
				updateListener.onUpdateReturned(s, r);
			}
			if (popup && s == 0) {
				showUpdateDialog(context, r);
			}
		});
	}

	public static void showUpdateDialog(Context context, UpdateResponse r) {
		new AlertDialog.Builder(context).setTitle(r.version).setMessage(r.updateLog)
				.setPositiveButton("安装", (d, w) -> startDownload(context, r)).show();
	}

	/** Downloads r.path into the cache dir off the main thread; progress in percent. */
	public static void startDownload(Context context, UpdateResponse r) {
		UmengDownloadListener l = downloadListener;
		File file = new File(context.getCacheDir(), "update.apk");
		new Thread(() -> {
			post(l, () -> l.OnDownloadStart());
			int result = 1;
			try {
				URLConnection c = new URL(r.path).openConnection();
				long total = c.getContentLengthLong(), done = 0;
				int last = 0;
				try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
						done += n;
						int p = total > 0 ? (int) (done * 100 / total) : 0;
						if (p != last) {
							last = p;
							post(l, () -> l.OnDownloadUpdate(p));
						}
					}
				}
			} catch (IOException e) {
				result = 0;
			}
			int end = result;
			post(l, () -> l.OnDownloadEnd(end, file.getPath()));
		}, "stub-http-update").start();
	}

	private static void post(UmengDownloadListener l, Runnable r) {
		if (l != null) {
			MAIN.post(r);
		}
	}

	public static void startInstall(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
