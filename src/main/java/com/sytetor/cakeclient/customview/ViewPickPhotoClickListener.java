/*
 * Gallery button handler for the showChooseDialogAt popup: it starts the chooser's gallery pick
 * first, then dismisses the popup.
 */
package com.sytetor.cakeclient.customview;

import android.view.View;
import android.widget.PopupWindow;

class ViewPickPhotoClickListener  implements View.OnClickListener {
		PopupWindow window;
		ImageChooser chooser;
		ViewPickPhotoClickListener(ImageChooser chooser, PopupWindow window)
		{
			this.chooser = chooser;
			this.window = window;
		}
		public void onClick(View v) {
			chooser.pickPhoto();
			window.dismiss();
		}
	}
