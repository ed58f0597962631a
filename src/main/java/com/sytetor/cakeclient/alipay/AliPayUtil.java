/*
 * Starts an Alipay payment: it joins the order id, title, description and total price into one
 * order info string, runs PayTask.pay on a worker thread named "alipay", and posts the outcome to
 * the main looper so the listener runs on the UI thread.
 */
package com.sytetor.cakeclient.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.sytetor.cakeclient.listener.CustomListener;

/**
 * 支付宝支付：支付在后台线程进行，结果回到主线程
 */
public class AliPayUtil {

	public static void pay(final Context context, String orderId, String title, String description,
			String totalPrice, final CustomListener listener) {
		final String orderInfo = "out_trade_no=\"" + orderId + "\"&subject=\"" + title + "\"&body=\""
				+ description + "\"&total_fee=\"" + totalPrice + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Only the result string "9000" counts as paid; any other result goes to onFailed.
				final boolean paid = "9000".equals(new PayTask(context).pay(orderInfo));
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (paid) {
							listener.onSuccess();
						} else {
							listener.onFailed();
						}
					}
				});
			}
		}, "alipay").start();
	}
}
