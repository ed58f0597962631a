/*
 * Callback base with no-op success and failure hooks; subclasses override those needed.
 */
package com.sytetor.cakeclient.listener;

/**
 * 通用接口，用于对象返回
 * 
 */
public class CustomListener<T> {
	public void onSuccess(T t) {
	};

	public void onSuccess() {
	};

	public void onFailed(String error) {
	};

	public void onFailed() {
	};
}
