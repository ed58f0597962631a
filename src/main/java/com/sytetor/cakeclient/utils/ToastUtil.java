/*
 * Forwards a toast message to AppUtils.showToast, adding nothing of its own.
 */
package com.sytetor.cakeclient.utils;

public class ToastUtil {

	public static void showToast(String msg) {
		AppUtils.showToast(msg);
	}
}
