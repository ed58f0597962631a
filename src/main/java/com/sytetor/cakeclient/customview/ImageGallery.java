/*
 * Turns every fling into a single step by sending a D-pad left or right key to the gallery's own
 * key handling instead of scrolling by velocity. A fast swipe therefore moves exactly one picture.
 */
package com.sytetor.cakeclient.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Picture gallery that moves one picture per fling, so the position dots follow page by page.
 */
public class ImageGallery extends Gallery {

	public ImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A positive velocityX is a swipe to the right, which brings in the previous picture, so
		// it maps to the left key.
		onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		// Returning true marks the fling as consumed.
		return true;
	}
}
