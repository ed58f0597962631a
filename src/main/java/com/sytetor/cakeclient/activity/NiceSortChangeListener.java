/*
 * Slides the sort cursor under the newly checked sort button with a short animation; the newest
 * and amount buttons also set sortType and reload goods for the current shop.
 */
package com.sytetor.cakeclient.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

import com.sytetor.cakeclient.R;

class NiceSortChangeListener implements RadioGroup.OnCheckedChangeListener {
	final NiceActivity activity;
	
	NiceSortChangeListener(NiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Animation animation = null;
		// One slot is the cursor width plus a margin on each side, and the animations end at 0,
		// width or twoWidth; for example, a 60-pixel cursor with 10-pixel margins gives width 80
		// and twoWidth 160.
		int width = activity.cursorWidth + 2 * activity.cursorMargin;
		int twoWidth = 2 * width;
		switch (checkedId) {
		case R.id.radioNew:
			// The start offset depends on the previously checked sort, so checkedSortId must still
			// hold the old id here; it is updated only after the switch.
			if (activity.checkedSortId == R.id.radioAmount) {
				animation = new TranslateAnimation(width, 0, 0, 0);
			} else if (activity.checkedSortId == R.id.radioPrice) {
				animation = new TranslateAnimation(twoWidth, 0, 0, 0);
			}
			// sortType is later sent to the model as text by the load-more listener.
			activity.sortType = 0;
			activity.loadGoods(activity.shopId);
			break;
		case R.id.radioAmount:
			if (activity.checkedSortId == R.id.radioNew) {
				animation = new TranslateAnimation(activity.cursorMargin,
						width, 0, 0);
			} else if (activity.checkedSortId == R.id.radioPrice) {
				animation = new TranslateAnimation(twoWidth, width, 0, 0);
			}
			activity.sortType = 1;
			activity.loadGoods(activity.shopId);
			break;
		case R.id.radioPrice:
			if (activity.checkedSortId == R.id.radioNew) {
				animation = new TranslateAnimation(activity.cursorMargin,
						twoWidth, 0, 0);
			} else if (activity.checkedSortId == R.id.radioAmount) {
				animation = new TranslateAnimation(width, twoWidth, 0, 0);
			}
			break;
		default:
			break;
		}
		// Stored before the animation runs, so the next change starts from this button.
		activity.checkedSortId = checkedId;
        // setFillAfter keeps the cursor at its end position after the 100 ms slide.
        animation.setFillAfter(true);
        animation.setDuration(100);
        activity.cursorView.startAnimation(animation);
	}
}
