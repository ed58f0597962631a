/*
 * Opens NiceActivity with the action "action_nice_all" from the adapter's activity. It ignores
 * which row was tapped, so every send-cake button starts the same screen.
 */
package com.sytetor.cakeclient.adapter;

import android.content.Intent;
import android.view.View;

import com.sytetor.cakeclient.activity.NiceActivity;

/**
 * 送蛋糕按钮点击事件监听器
 * 
 */
class SendCakeListener implements View.OnClickListener {
	final BirthdayAdapter adapter;

	SendCakeListener(BirthdayAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, NiceActivity.class);
		intent.setAction("action_nice_all");
		adapter.activity.startActivity(intent);
	}

}
