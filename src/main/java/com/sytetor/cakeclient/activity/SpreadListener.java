/*
 * Reports the result of a spread request made from SpreadActivity. Success shows a short toast;
 * failure shows the returned message in a dialog closed by DismissClickListener.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.DialogUtil;

class SpreadListener extends CustomListener {
	final SpreadActivity activity;
	SpreadListener(SpreadActivity activity) {
		super();
		this.activity = activity;
	}

	public void onSuccess() {
		AppUtils.showToast("\u6210\u529F");
	}

	public void onFailed(String msg) {
		DialogUtil.showMessageDialog(activity.context, "", msg,new DismissClickListener(this));
	}

}
