/*
 * Dismisses the image-source popup opened by showChooseDialog when a tap is released above its
 * content block, and consumes every touch on the popup view.
 */
package com.sytetor.cakeclient.customview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.sytetor.cakeclient.R;

class ImageDialogTouchListener  implements View.OnTouchListener {
		View view;
		ImageChooser chooser;
		PopupWindow window;
		ImageDialogTouchListener(ImageChooser chooser, View view, PopupWindow window)
		{
			this.chooser = chooser;
			this.view = view;
			this.window = window;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Example: with the content top at 800 px, a release at y 300 closes the popup and a
			// release at y 900 does nothing.
			int height = view.findViewById(R.id.linearContent).getTop();
			int y = (int) event.getY();
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (y < height) {
					window.dismiss();
				}
			}
			// Returning true swallows all events, so only ACTION_UP has any effect.
			return true;
		}
	}
