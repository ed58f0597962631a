/*
 * Fills the cake detail screen from a loaded cake and then asks for its comments. A missing cake
 * shows a not-found toast and closes the screen after one second through CakeNotFoundRunnable. A
 * failed load closes it after one second through FinishActivityRunnable, with no toast. Both
 * runnables reach the activity through this listener's field.
 */
package com.sytetor.cakeclient.activity;

import android.graphics.Paint;
import android.os.Handler;
import android.view.View;

import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class CakeDetailSuccessListener extends CustomListener {

	final CakeDetailActivity activity;

	CakeDetailSuccessListener(CakeDetailActivity cakeDetailActivity) {
		activity = cakeDetailActivity;
	}

	@Override
	public void onSuccess(Object o) {
		showCake((Cake) o);
	}

	public void showCake(Cake cake) {
		if (cake == null) {
			// The Handler is tied to the thread that created it, and the 1000 ms delay gives the
			// screen a moment before the toast and close.
			new Handler().postDelayed(new CakeNotFoundRunnable(this), 1000);
		} else {
			// Appending "" turns a null name into the text "null" rather than throwing.
			activity.setTitleText(cake.getName() + "");
			activity.cake = cake;
			activity.priceSizeAdapter.replaceItems(cake.getOption());
			// Selects the first price and size option only if the cake has any, so an empty option
			// list leaves nothing selected.
			if (activity.priceSizeAdapter.items.size() > 0) {
				activity.selectPriceSize(0);
			}

			if ("1".equals(cake.getIs_activity())) {
				activity.activityImage.setVisibility(View.VISIBLE);
			} else {
				activity.activityImage.setVisibility(View.GONE);
			}
			activity.setAdImages(cake.getPics());

			activity.cakeNameText.setText(cake.getName());
			activity.minPriceText.setText("￥"
					+ AppUtils.formatPrice(cake.getPrice()));
			activity.shopNameText.setText(cake.getShop_name());
			AppUtils.getImageLoader().displayImage(cake.getShop_logo(),
					activity.shopLogoImage, AppUtils.getLogoOptions());
			activity.soldCountText.setText(cake.getCount() + "人已购买");
			activity.cakeDescText.setText(cake.getDesc());
			activity.sendInfoText.setText(cake.getDelivery_info());
			activity.originPriceText.setText("￥"
					+ AppUtils.formatPrice(cake.getOrigin_price()));
			// Replaces the paint flags so the original price is drawn struck through, with
			// anti-aliasing set again.
			activity.originPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			if (activity.cake != null) {
				// Comments are requested only after activity.cake has been set, because the
				// request uses that cake's id.
				activity.commentService.listComments(activity.cake.getId(), "",
						activity.commentListener);
			}

			// The base success handling runs only after every view has been filled.
			super.onSuccess(cake);
		}

	}

	@Override
	public void onFailed() {
		new Handler().postDelayed(new FinishActivityRunnable(this), 1000);
	}

}
