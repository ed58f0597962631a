/*
 * Shows an ad page in a WebView and lets the user share it. initData reads the AdImage extra,
 * loads its URL with type=0 and keeps the same URL with type=1 as the share link. The page reaches
 * the app through a JavaScript bridge named "lianwei", whose two methods post runnables to a
 * Handler. openSharePanel offers WeChat, WeChat Moments and QQ, drops each one whose client is not
 * installed, opens the UMeng panel and then sets the content for each platform. onActivityResult
 * forwards results to the matching UMeng SSO handler.
 */
package com.sytetor.cakeclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.ShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

@ContentView(R.layout.activity_takereplacemoney)
public class TakeReplaceMoneyActivity extends TitleBarImgActivity {

	@ViewInject(R.id.webview)
	WebView webView;

	/**
	 * Created at construction on the main thread; bridge calls arrive on a WebView thread and use
	 * it to get back to the UI thread.
	 */
	private Handler handler = new Handler();
	private String shareUrl;
	private final String shareDescription = "快来领取甜心-蛋糕代金劵，多种折扣，优惠尽享，数量有限，先到先得。";
	/**
	 * One share controller per activity, looked up by this descriptor.
	 */
	final UMSocialService shareController = UMServiceFactory.getUMSocialService("com.umeng.share_url");

	final void openSharePanel() {

		if (shareController == null) {
			AppUtils.showToast("mController is null");
		} else {

			// The three platforms are set first, then each one is removed when the SSO handler
			// looked up by its code reports no installed client.
			shareController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
			if (!shareController.getConfig().getSsoHandler(5658).isClientInstalled()) {
				shareController.getConfig().removePlatform(SHARE_MEDIA.QQ);
			}

			if (!shareController.getConfig().getSsoHandler(10085).isClientInstalled()) {
				shareController.getConfig().removePlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
			}

			if (!shareController.getConfig().getSsoHandler(10086).isClientInstalled()) {
				shareController.getConfig().removePlatform(SHARE_MEDIA.WEIXIN);
			}

			// Opens the panel, then sets the per-platform content. An exception from those calls
			// is only printed, and the panel stays open.
			shareController.openShare((Activity) context, false);
			try {
				shareToQq();
				shareToWeixin();
				shareToCircle();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private void shareToCircle() {
		CircleShareContent shareContent = new CircleShareContent();
		shareContent.setShareContent(shareDescription);
		// Concatenating with "" turns a null value into the text "null"; shareTitle starts as an
		// empty string.
		shareContent.setTitle("" + shareTitle);
		shareContent.setShareMedia(new UMImage(context, R.drawable.share_img));
		shareContent.setTargetUrl("" + shareUrl);
		shareController.setShareMedia(shareContent);
	}

	private void shareToWeixin() {
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareDescription);
		weixinContent.setTitle("" + shareTitle);
		weixinContent.setTargetUrl("" + shareUrl);
		weixinContent.setShareImage(new UMImage(context, R.drawable.share_img));
		shareController.setShareMedia(weixinContent);
	}

	private void shareToQq() {
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(shareDescription);
		qqShareContent.setTitle("" + shareTitle);
		qqShareContent.setShareMedia(new UMImage(context, R.drawable.share_img));
		qqShareContent.setTargetUrl("" + shareUrl);
		shareController.setShareMedia(qqShareContent);
	}

	@Override
	void bindListeners() {
		setActionImage(R.drawable.ic_share);
		setActionButton("", new TakeReplaceMoneyClickListener(this));
	}

	@Override
	void initData() {

		setTitleText("");

		ShareConfig.registerAll(context);

		// The extra must be present because it is dereferenced on the next line.
		adInfo = (AdImage) getIntent().getSerializableExtra("activity_ad");
		// For a URL U and id 7 the share link is U?type=1&id=7, while the page loaded below is
		// U?type=0&id=7.
		shareUrl = adInfo.getUrl() + "?type=1&id=" + adInfo.getId();

		setActionImage(R.drawable.ic_share);

		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		// JavaScript must be on for the bridge; saved passwords, form data and zoom are turned
		// off.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);

		webView.setWebChromeClient(new TakeReplaceMoneyChromeClient(this));
		webView.setWebViewClient(new TakeReplaceMoneyWebViewClient(this));

		// Page scripts call the methods below through the object named "lianwei".
		webView.addJavascriptInterface(new DemoJavaScriptInterface(this), "lianwei");
		webView.loadUrl(adInfo.getUrl() + "?type=0&id=" + adInfo.getId());
	}

	final void gotoUserPage() {
		Intent intent = new Intent(context, UserActivity.class);
		// The action string "0" is set on the intent for UserActivity to read.
		intent.setAction("0");
		context.startActivity(intent);
	}

	String shareTitle = "";
	AdImage adInfo;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code selects the handler; with no match nothing is forwarded.
		UMSsoHandler ssoHandler = shareController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			System.out.println("ssoHandler ----------------> requestCode -> " + requestCode + "  resultCode -> "
					+ resultCode);
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Holds the activity for the runnables; its methods only post work to the activity's handler.
	 */
	class DemoJavaScriptInterface {

		TakeReplaceMoneyActivity activity;

		DemoJavaScriptInterface(TakeReplaceMoneyActivity host) {
			activity = host;
		}

		/**
		 * On newer Android versions only methods annotated like this are visible to page scripts.
		 */
		@JavascriptInterface
		public void clickOnAndroid() {
			handler.post(new JsSendRequestRunnable(this));

		}

		@JavascriptInterface
		public void clickOnAndroidResult(String msg) {
			// The message from the page goes unchanged to the runnable on the UI thread.
			handler.post(new JsResultRunnable(this, msg));
		}
	}
}
