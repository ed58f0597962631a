/*
 * Shows the first page of a found-detail item. On success it replaces the product list, ends the
 * header refresh, advances the page counter and fills in the title, description and banner; on
 * failure it only ends the refresh.
 */
package com.sytetor.cakeclient.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.FoundDetail;
import com.sytetor.cakeclient.utils.AppUtils;

class FoundDetailLoadListener extends CustomListener {
	final FoundDetailActivity activity;
	
	FoundDetailLoadListener(FoundDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		showDetail((FoundDetail) data);
	}
	
	@Override
	public void onFailed() {
		activity.pullRefresh.onHeaderRefreshFinish();
	}
	
	public void showDetail(FoundDetail detail) {
		activity.detailAdapter.replaceItems(detail.getProducts());
		activity.pullRefresh.onHeaderRefreshFinish();
		String title = detail.getTitle();
		// After the first page loads, page moves past it so the footer load listener asks for the
		// next page; the refresh listener resets page to 1 before its request.
		activity.page++;
		// Titles longer than ten characters are cut to ten plus "...", so a 14-character title
		// becomes its first 10 characters followed by three dots.
		if (title.length() > 10) {
			title = title.substring(0, 10) + "...";
		}
		activity.descText = "活动介绍：";
		// length marks the end of the label, so the black span covers only the label and the gray
		// span covers whatever follows it in descText when the SpannableString is built.
		int length = activity.descText.length();
		activity.showDesc(detail.getDesc());
		SpannableString ss = new SpannableString(activity.descText);
		ss.setSpan(new ForegroundColorSpan(activity.blackColor),
				0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// The gray span is added only when the description is non-empty.
		if (detail.getDesc() != null && detail.getDesc().length() > 0) {
			ss.setSpan(new ForegroundColorSpan(activity.grayColor),
				length, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		activity.descView.setText(ss);
		activity.setTitleText(title);
		AppUtils.getImageLoader().displayImage(detail.getBanner(), activity.headerImage,
				AppUtils.getImageOptions());
		// The image loader is still called with the banner, and a null or empty banner then hides
		// the header image.
		if (detail.getBanner() == null || "".equals(detail.getBanner())) {
			activity.headerImage.setVisibility(View.GONE);
		}
	}
}
