/*
 * Same forwarding to AppUtils.showToast as ToastUtil, under another class name.
 */
package com.sytetor.cakeclient.utils;

public class Util {

	public static void showToast(String msg) {
		AppUtils.showToast(msg);
	}
}
