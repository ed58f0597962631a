/*
 * Hands the logged-in user's id and token to the page's JavaScript function sendRequest by loading
 * a javascript: URL. When nobody is logged in it sends the user to the user page instead.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.entity.User;

class JsSendRequestRunnable implements Runnable {
	final TakeReplaceMoneyActivity.DemoJavaScriptInterface jsInterface;
	JsSendRequestRunnable(TakeReplaceMoneyActivity.DemoJavaScriptInterface jsInterface) {
		super();
		this.jsInterface = jsInterface;
	}

	public void run() {
		if (!jsInterface.activity.isLoggedIn()) {
			jsInterface.activity.gotoUserPage();
		} else {
			User user = jsInterface.activity.app.getCurrentUser();
                // For user id 42 and token abc, the loaded URL is
                // javascript:sendRequest('42','abc').
                String script = "javascript:sendRequest('"
                        + user.getUser_id() + "','" + user.getToken() + "')";
                jsInterface.activity.webView.loadUrl(script);
		}
	}

}
