/*
 * Parses a JSON result string, logs it, and shows one of two dialogs. When status is "0" it shows
 * a success prompt offering to go to ReplaceMoneyActivity; otherwise it shows a message dialog
 * with the returned msg.
 */
package com.sytetor.cakeclient.activity;

import android.text.Html;
import android.util.Log;

import com.sytetor.cakeclient.utils.DialogUtil;

import org.json.JSONObject;

class JsResultRunnable implements Runnable {
	final String json;
	final TakeReplaceMoneyActivity.DemoJavaScriptInterface jsInterface;
    JsResultRunnable(TakeReplaceMoneyActivity.DemoJavaScriptInterface jsInterface,String json){
    	super();
    	this.jsInterface = jsInterface;
    	this.json = json;
    }
	public void run() {
		Log.e("zhangsan:", json);
		try {
			JSONObject jo = new JSONObject(json);
			// Both keys are read before branching, so a result lacking msg fails even when status
			// is "0". In that case getString throws JSONException, the catch below prints it, and
			// no dialog appears.
			String status = jo.getString("status");
			String msg = jo.getString("msg");
			// status is compared as a string, so only the exact text "0" counts as success.
			if ("0".equals(status)) {
			//领取成功
				DialogUtil.showSpannedNotificationDialog(jsInterface.activity,
						Html.fromHtml("<font color='#ff5252'>恭喜！</font>领取成功"),
						"是否立即前往使用？",
						"取消",
						"前往",
						new ResultDismissListener(this),
						new ReplaceMoneyRedirectListener(this));
			} else {
				//领取其它
				DialogUtil.showMessageDialog(jsInterface.activity, "", msg,new ErrorDismissListener(this));
			}
		} catch (Exception e) {
			// Any parse failure ends here with just a stack trace, and the user sees nothing.
			e.printStackTrace();
		}
	}

}
