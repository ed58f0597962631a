/*
 * Cancel handler for the call popup: a click only dismisses the PopupWindow and starts nothing.
 */
package com.sytetor.cakeclient.customview;

import android.view.View;
import android.widget.PopupWindow;

class CallCancelListener  implements View.OnClickListener{
	CallPhoneDialog dialog;
	PopupWindow window;
	CallCancelListener(CallPhoneDialog dialog, PopupWindow window)
	{
		this.dialog = dialog;
		this.window = window;
	}
	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
