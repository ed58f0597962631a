/*
 * When a page finishes loading, sets the activity's title bar to the page title and also saves
 * that title in shareTitle.
 */
package com.sytetor.cakeclient.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TakeReplaceMoneyWebViewClient extends WebViewClient {
	final TakeReplaceMoneyActivity activity;

	TakeReplaceMoneyWebViewClient(TakeReplaceMoneyActivity activity) {
		super();
		this.activity = activity;
	}

	public void onPageFinished(WebView view, String url) {
		activity.setTitleText(view.getTitle());
		activity.shareTitle = view.getTitle();
		super.onPageFinished(view, url);
	}

}
