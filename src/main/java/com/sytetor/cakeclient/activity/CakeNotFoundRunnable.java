/*
 * Runs after the delay set up for a null cake: shows a toast saying the item does not exist or was
 * deleted, then closes the cake detail activity.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.utils.AppUtils;

class CakeNotFoundRunnable implements Runnable {

	final CakeDetailSuccessListener listener;

	CakeNotFoundRunnable(CakeDetailSuccessListener cakeDetailSuccessListener) {
		listener = cakeDetailSuccessListener;
	}

	@Override
	public void run() {
		AppUtils.showToast("商品不存在或已删除");
		listener.activity.finish();
	}

}
