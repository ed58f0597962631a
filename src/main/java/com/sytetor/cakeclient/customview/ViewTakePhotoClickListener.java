/*
 * Camera button handler for the showChooseDialogAt popup: it starts the chooser's photo capture
 * first, then dismisses the popup.
 */
package com.sytetor.cakeclient.customview;

import android.view.View;
import android.widget.PopupWindow;

class ViewTakePhotoClickListener  implements View.OnClickListener {
		PopupWindow window;
		ImageChooser chooser;
		ViewTakePhotoClickListener(ImageChooser chooser, PopupWindow window)
		{
			this.chooser = chooser;
			this.window = window;
		}
		public void onClick(View v) {
			chooser.takePhoto();
			window.dismiss();
		}
	}
