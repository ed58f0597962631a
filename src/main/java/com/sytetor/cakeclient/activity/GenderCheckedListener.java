/*
 * Records the gender picked on the birthday edit screen and swaps the default head picture to
 * match.
 */
package com.sytetor.cakeclient.activity;

import android.widget.RadioGroup;

import com.sytetor.cakeclient.R;

class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final BirthEditActivity activity;

	GenderCheckedListener(BirthEditActivity birthEditActivity) {
		activity = birthEditActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radioBoy:
			// Uses the same codes as the user info dialogs: "1" for boy, "2" for girl.
			activity.gender = "1";
			activity.setDefaultHead(
					R.drawable.ic_profile_boy);
			break;

		case R.id.radioGirl:
			activity.gender = "2";
			activity.setDefaultHead(
					R.drawable.ic_profile_girl);
			break;
		// Any other id leaves the gender and the picture unchanged.
		default:
			break;
		}
	}

}
