/*
 * Shows push notification settings as three switches: a master push switch plus sound and
 * vibration. It reads soundStatus and vibrationStatus (0 or 1) from prefs. initLayout turns them
 * into UI and push state: if both are 0, push is stopped and the sub-switch rows are hidden;
 * otherwise push is resumed and the rows show each status. On every switch change the statuses are
 * updated, messages 1 and 2 are sent to SwitchSaveHandler, and initLayout is run again.
 */
package com.sytetor.cakeclient.activity;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.Constants;
import com.sytetor.cakeclient.customview.CustomSwitch;

public class SetActivity extends TitleBarActivity implements
		CustomSwitch.OnSwitchChangedListener {

	private CustomSwitch pushSwitch;
	private CustomSwitch soundSwitch;
	private CustomSwitch vibrationSwitch;

	private RelativeLayout vibrationLayout;
	private RelativeLayout soundLayout;

	Handler uiHandler = new SwitchSaveHandler(this);

	int soundStatus = 0;

	int vibrationStatus = 0;

	@Override
	void setLayout() {
		setContentView(R.layout.activity_set);
	}

	@Override
	void bindViews() {
		pushSwitch = (CustomSwitch) findViewById(R.id.customSwitch1);
		soundSwitch = (CustomSwitch) findViewById(R.id.customSwitch2);
		vibrationSwitch = (CustomSwitch) findViewById(R.id.customSwitch3);

		vibrationLayout = (RelativeLayout) findViewById(R.id.rl_vibration);
		soundLayout = (RelativeLayout) findViewById(R.id.rl_sound);
	}

	@Override
	void bindListeners() {
		setActionButton("", null);
		pushSwitch.setOnSwitchChangedListener(this);
		soundSwitch.setOnSwitchChangedListener(this);
		vibrationSwitch.setOnSwitchChangedListener(this);
	}

	@Override
	void initData() {
		setTitleText("设置提醒");
		soundStatus = this.prefs.getInt(Constants.SOUND_KEY);
		vibrationStatus = this.prefs.getInt(Constants.VIBRATION_KEY);
		initLayout();
	}

	void initLayout() {
		System.out.println("status_sound ----------> " + soundStatus);
		System.out.println("status_vibration ----------> " + vibrationStatus);

		// Push counts as off only when both sound and vibration are 0; if either is 1, push is
		// resumed.
		if (soundStatus == 0 && vibrationStatus == 0) { // 全关
			System.out.println(" ----------> ALL OFF");
			JPushInterface.stopPush(getApplicationContext());
			pushSwitch.setStatus(false);
			soundLayout.setVisibility(View.GONE);
			vibrationLayout.setVisibility(View.GONE);
			pushSwitch.postInvalidate();
		} else {
			JPushInterface.resumePush(getApplicationContext());
			pushSwitch.setStatus(true);
			soundLayout.setVisibility(View.VISIBLE);
			vibrationLayout.setVisibility(View.VISIBLE);
			soundSwitch.setStatus(soundStatus == 1);
			vibrationSwitch.setStatus(vibrationStatus == 1);

			soundSwitch.postInvalidate();
			vibrationSwitch.postInvalidate();
		}
	}

	@Override
	public void onSwitchChanged(CustomSwitch aSwitch, int status) {
		System.out.println("status ----------> " + status);
		// The master switch sets both statuses at once. Turning it on (status 1) turns on sound
		// and vibration, and turning it off (0) hides both rows through initLayout.
		if (aSwitch.equals(pushSwitch)) {
			soundStatus = status;
			vibrationStatus = status;
		} else if (aSwitch.equals(soundSwitch)) {
			soundStatus = status;
		} else if (aSwitch.equals(vibrationSwitch)) {
			vibrationStatus = status;
		}
		// Messages 1 and 2 go to uiHandler before initLayout re-applies the new statuses to the
		// switches and the push service.
		uiHandler.sendEmptyMessage(1);
		uiHandler.sendEmptyMessage(2);
		initLayout();
	}

}
