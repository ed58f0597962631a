/*
 * Switches the main tab host to match the checked bottom radio button, records the tag in
 * currentTab, and then calls checkCurrentTab.
 */
package com.sytetor.cakeclient.activity;

import android.widget.RadioGroup;

import com.sytetor.cakeclient.R;

class MainTabChangeListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;
	
	MainTabChangeListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each of the four radio ids maps to one tab tag; an unknown id leaves currentTab and the
		// shown tab as they were.
		switch (checkedId) {
		case R.id.radioHome:
			activity.currentTab = activity.homeTag;
			activity.tabHost.setCurrentTabByTag(activity.homeTag);
			break;
		case R.id.radioCakes:
			activity.currentTab = activity.niceTag;
			activity.tabHost.setCurrentTabByTag(activity.niceTag);
			break;
		case R.id.radioEvent:
			activity.currentTab = activity.eventTag;
			activity.tabHost.setCurrentTabByTag(activity.eventTag);
			break;
		case R.id.radioMine:
			activity.currentTab = activity.mineTag;
			activity.tabHost.setCurrentTabByTag(activity.mineTag);
			break;
		default:
			break;
		}
		// Runs on every check change, including ids that no case matched.
		activity.checkCurrentTab();
	}
}
