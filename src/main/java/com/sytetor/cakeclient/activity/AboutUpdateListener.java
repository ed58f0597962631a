package com.sytetor.cakeclient.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.sytetor.cakeclient.utils.AppUtils;

/**
 * 应用程序更新接口 UmengUpdateListener类
 * 
 * 根据检测更新返回的信息，进行app版本的更新
 */
class AboutUpdateListener implements UmengUpdateListener {

	final AboutActivity activity;

	/**
	 * @param activity
	 *            显示更新对话框所用的activity
	 */
	AboutUpdateListener(AboutActivity activity) {
		this.activity = activity;
	}

	/**
	 * @param updateStatus 返回的状态信息
	 * @param updateInfo 返回的更新信息
	 */
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Only status 0 shows the update dialog, on the given activity; statuses other than 0 to 3
		// are ignored silently.
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
			break;
		case 1: // has no update
			AppUtils.showToast("当前版本已是最新版本");
			break;
		case 2: // none wifi
			AppUtils.showToast("没有wifi连接， 只在wifi下更新");
			break;
		case 3: // time out
			AppUtils.showToast("检测更新超时，请稍后再试");
			break;
		}
	}
}
