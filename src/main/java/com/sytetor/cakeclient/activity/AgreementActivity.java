/*
 * Shows one of three web pages in a WebView, chosen by the intent action, and sets a matching
 * title. The action service gives the service commitment page and question gives the FAQ page. Any
 * other action, null included, gives the user agreement.
 */
package com.sytetor.cakeclient.activity;

import android.webkit.WebView;

import com.sytetor.cakeclient.R;

/**
 * 用户协议、服务承诺、常见问题
 */
public class AgreementActivity extends TitleBarActivity {
	private static final String TAG = "AgreementActivity";

	private WebView webView;

	String action;

	@Override
	void setLayout() {
		setContentView(R.layout.activity_agreement);
	}

	@Override
	void bindViews() {
		webView = (WebView) findViewById(R.id.webAgreement);
	}

	@Override
	void bindListeners() {
	}

	@Override
	void initData() {
		action = getIntent().getAction();
		if ("service".equals(action)) {
			setTitleText("服务承诺");
			webView.loadUrl("http://cake.example:8875/user_agreement/service_commitment.html");
		} else if ("question".equals(action)) {
			setTitleText("常见问题");
			webView.loadUrl("http://cake.example:8875/user_agreement/QA.html");
		} else {
			setTitleText("用户协议");
			webView.loadUrl("http://cake.example:8875/user_agreement/user_agreement.html");
		}

		webView.setWebViewClient(new AgreementWebViewClient(this));

	}

}
