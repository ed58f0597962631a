/*
 * Builds and shows a bottom-anchored popup that asks the user to confirm calling a phone number.
 * showCallDialog inflates the layout, writes the prompt with the number, and wires three handlers
 * that share one PopupWindow: the call button, the cancel button and a touch listener on the whole
 * view. The activity is kept so the call handler can start its intent from it.
 */
package com.sytetor.cakeclient.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytetor.cakeclient.R;

public class CallPhoneDialog {

	Activity activity;
	
	public CallPhoneDialog(Activity activity)
	{
		this.activity = activity;
	}
	public void showCallDialog (final String phone, View parent)
	{
			LayoutInflater inflater = activity.getLayoutInflater();
			View view = inflater.inflate(R.layout.dialog_callphone, null);

			final PopupWindow dialog = new PopupWindow(view,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			TextView tv = (TextView) view.findViewById(R.id.textPhone);
			tv.setText("确认呼叫" + phone);
			view.findViewById(R.id.btnCall)
					.setOnClickListener(new CallButtonListener(this, dialog, phone));
			

			view.setOnTouchListener(new CallDialogTouchListener(this, view, dialog));
			
			view.findViewById(R.id.btnCancel)
					.setOnClickListener(new CallCancelListener(this, dialog));

			setDialogStyle(dialog);

			// Styling runs before showing, because size and focusability changes only take effect
			// when the window is shown or updated.
			dialog.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	private void setDialogStyle(PopupWindow dialog) {

		dialog.setWidth(LayoutParams.MATCH_PARENT);
		// Widening the height to MATCH_PARENT makes the popup cover the screen, so the touch
		// listener can catch taps above the content.
		dialog.setHeight(LayoutParams.MATCH_PARENT);
		dialog.setFocusable(true);
		dialog.setAnimationStyle(R.style.ActionSheetDialogAnimation);
		dialog.setBackgroundDrawable(new ColorDrawable(0x80000000));
		dialog.setOutsideTouchable(true);
	}
	

	
}
