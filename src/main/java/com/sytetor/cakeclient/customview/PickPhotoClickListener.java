/*
 * Gallery button handler: it starts the chooser's gallery pick first, then dismisses the popup it
 * belongs to.
 */
package com.sytetor.cakeclient.customview;

import android.view.View;
import android.widget.PopupWindow;

class PickPhotoClickListener  implements View.OnClickListener {
	PopupWindow window;
	ImageChooser chooser;
	PickPhotoClickListener(ImageChooser chooser, PopupWindow window)
	{
		this.chooser = chooser;
		this.window = window;
	}
	public void onClick(View v) {
		chooser.pickPhoto();
		window.dismiss();
	}
}
