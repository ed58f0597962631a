/*
 * Fills the birthday notice screen from a server result: the added-friends count label, the friend
 * list adapter and a column of clickable ad images. Each result fully replaces what was shown
 * before. Every ad view gets an AdImageClickListener that points back to this listener, so clicks
 * reach the activity's openAd through the shared activity field.
 */
package com.sytetor.cakeclient.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.entity.Birthday;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.BirthIndex;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.DensityUtils;

import java.util.ArrayList;

class BirthNoticeSuccessListener extends CustomListener {

	final BirthNoticeActivity activity;

	BirthNoticeSuccessListener(BirthNoticeActivity birthNoticeActivity) {
		activity = birthNoticeActivity;
	}

	@Override
	public void onSuccess(Object t) {
		showBirthIndex((BirthIndex) t);
	}

	public void showBirthIndex(BirthIndex birthIndex) {
		// A null result leaves every view as it was.
		if (birthIndex == null) {
			return;
		}
		// The count arrives as a string, so only the exact text "0" gets the not-added label; any
		// other value, e.g. "3", is shown in red inside the added-N-people text.
		if ("0".equals(birthIndex.getCount())) {
			activity.addedCountText.setText("未添加");
		} else {
			activity.addedCountText.setText(Html
					.fromHtml("已添加<font color='#ff5252'>"
							+ birthIndex.getCount() + "</font>人"));
		}

		ArrayList<Birthday> birthdays = birthIndex.getBirth_list();
		// An empty list hides the friend list instead of showing an empty one.
		if (birthdays.size() <= 0) {
			activity.friendList.setVisibility(View.GONE);
		} else {
			activity.friendList.setVisibility(View.VISIBLE);
			activity.birthAdapter.replaceItems(birthdays);
		}

		ArrayList<AdImage> newImages = birthIndex.getNew_list();
		if (newImages.size() <= 0) {
			activity.newList.setVisibility(View.GONE);
		} else {
			activity.newList.setVisibility(View.VISIBLE);
			// Clearing first keeps a second result from stacking its ads under the first one's.
			activity.newList.removeAllViews();

			for (final AdImage adImage : newImages) {
				View view = activity.inflater.inflate(
						R.layout.list_item_adimage, null);
				ImageView image = (ImageView) view
						.findViewById(R.id.item_image);
				AppUtils.getImageLoader().displayImage(adImage.getPath(),
						image, AppUtils.getImageOptions());

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each ad gets a 13 dp bottom margin, converted to pixels for the current screen
				// density.
				params.setMargins(0, 0, 0, DensityUtils.dpToPx(
						activity, 13));
				view.setOnClickListener(new AdImageClickListener(this, adImage));
				activity.newList.addView(view, params);
			}
		}
	}
}
