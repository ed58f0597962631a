/*
 * Camera button handler: it starts the chooser's photo capture first, then dismisses the popup it
 * belongs to.
 */
package com.sytetor.cakeclient.customview;

import android.view.View;
import android.widget.PopupWindow;

class TakePhotoClickListener  implements View.OnClickListener {
	PopupWindow window;
	ImageChooser chooser;
	TakePhotoClickListener(ImageChooser chooser, PopupWindow window)
	{
		this.chooser = chooser;
		this.window = window;
	}
	public void onClick(View v) {
		chooser.takePhoto();
		window.dismiss();
	}
}
