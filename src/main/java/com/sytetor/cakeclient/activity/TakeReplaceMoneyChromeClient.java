/*
 * Copies each page title the WebView reports into TakeReplaceMoneyActivity's title bar as soon as
 * it arrives, which can be before the page has finished loading.
 */
package com.sytetor.cakeclient.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TakeReplaceMoneyChromeClient extends WebChromeClient {

	final TakeReplaceMoneyActivity activity;

	TakeReplaceMoneyChromeClient(TakeReplaceMoneyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
        activity.setTitleText(title);
		super.onReceivedTitle(view, title);
	}
}
