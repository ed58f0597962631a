/*
 * Reacts to the Umeng update check result by showing an update dialog built from the response, or
 * a toast saying updates happen only on wifi.
 */
package com.sytetor.cakeclient.activity;

import android.widget.Toast;

import com.sytetor.cakeclient.dialog.UpdateDialog;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class MainUpdateListener implements UmengUpdateListener {
	final MainActivity activity;
	MainUpdateListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Status 0 opens the dialog with the response, status 2 shows the wifi toast, and any
		// other status is ignored.
		switch (updateStatus) {
		case 0:
			new UpdateDialog.UpdateDialogBuilder(activity.context).setUpdateResponse(updateInfo).create().show();
			break;
		case 2: 
			Toast.makeText(activity.context, "没有wifi连接， 只在wifi下更新",
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
