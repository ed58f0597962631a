/*
 * Cancel handler for the image-source popup: a click only dismisses the window, and the chooser is
 * left untouched.
 */
package com.sytetor.cakeclient.customview;

import android.view.View;
import android.widget.PopupWindow;

class ImageCancelClickListener implements View.OnClickListener{
		PopupWindow window;
		ImageChooser chooser;
		ImageCancelClickListener(ImageChooser chooser, PopupWindow window)
		{			
			this.chooser = chooser;
			this.window = window;
		}
		@Override
		public void onClick(View v) {
			window.dismiss();
		}
	}
