/*
 * Click handler for the call popup's call button: it dismisses the popup first, then starts a call
 * intent to the stored number from the dialog's activity.
 */
package com.sytetor.cakeclient.customview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

class CallButtonListener  implements View.OnClickListener {
	PopupWindow window;
	String phone;
	CallPhoneDialog dialog;
	
	CallButtonListener(CallPhoneDialog dialog, PopupWindow window, String phone)
	{
		this.dialog = dialog;
		this.window = window;
		this.phone = phone;
	}
	public void onClick(View v) {
		window.dismiss();
		// ACTION_CALL places the call directly instead of opening the dialer, which Android only
		// allows with the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel://" + phone));
		
		dialog.activity.startActivity(intent);
	}
}
