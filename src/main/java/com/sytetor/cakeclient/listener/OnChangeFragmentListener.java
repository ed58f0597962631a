/*
 * Callback base whose onChange(int index) does nothing until a subclass overrides it.
 */
package com.sytetor.cakeclient.listener;

/**
 * 改变Fragment的接口
 */
public class OnChangeFragmentListener {
	public void onChange(int index) {
	};
}
