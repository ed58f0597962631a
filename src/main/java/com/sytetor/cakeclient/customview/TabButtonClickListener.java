/*
 * Makes ExpandTabView's toggle buttons act as a single-choice group: a click unchecks the previous
 * button, records the clicked one and its tag as the selection, starts the view's animation, and
 * notifies the listener only when the click left the button checked.
 */
package com.sytetor.cakeclient.customview;

import android.view.View;
import android.widget.ToggleButton;

class TabButtonClickListener  implements View.OnClickListener {
	ExpandTabView view;
	TabButtonClickListener(ExpandTabView view)
	{
		this.view = view;
	}
	public void onClick(View v) {
		ToggleButton btn = (ToggleButton)v;
			if (view.selectedButton != null && view.selectedButton != btn) {
				view.selectedButton.setChecked(false);
			}
			view.selectedButton = btn;
			// Each button's tag must be an Integer, or this cast throws.
			view.selectPosition = (Integer) view.selectedButton.getTag();
			view.startAnimation();			
			if (view.mOnButtonClickListener != null && btn.isChecked()) {
				view.mOnButtonClickListener.onClick(view.selectPosition);
			}
	}
}
