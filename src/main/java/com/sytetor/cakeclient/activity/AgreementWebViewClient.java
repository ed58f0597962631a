/*
 * Keeps every link tapped in the agreement page inside the same WebView, and logs each page load
 * as it starts and finishes. Both load events are then passed on to the default WebViewClient
 * behaviour.
 */
package com.sytetor.cakeclient.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {
	final AgreementActivity activity;
	
	AgreementWebViewClient(AgreementActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Loading the URL into the given view and returning true tells WebView the app handled the
	 * navigation itself, so links never open in an outside browser.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	public void onPageFinished(WebView view, String url) {
		Log.e("AgreementActivity", "onPageFinished");
		super.onPageFinished(view, url);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.e("AgreementActivity", "onPageStarted");
		super.onPageStarted(view, url, favicon);
	}

}
