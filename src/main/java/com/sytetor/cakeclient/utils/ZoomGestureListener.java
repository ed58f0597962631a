/*
 * Handles double taps for ClipZoomImageView. Unless an auto-scale is already running, it animates
 * toward SCALE_MID around the tap point when the current scale is below it, and back to initScale
 * otherwise. It marks the view as auto-scaling so that further taps are ignored meanwhile.
 */
package com.sytetor.cakeclient.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener{
	
	final ClipZoomImageView view;
	
	ZoomGestureListener(ClipZoomImageView view){
		this.view = view;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (!view.isAutoScale) {
			float x = e.getX();
			float y = e.getY();

			if (view.getScale() < ClipZoomImageView.SCALE_MID) {
				view.postDelayed(view.new AutoScaleRunnable(ClipZoomImageView.SCALE_MID, x, y), 16);
				view.isAutoScale = true;
			} else {
				view.postDelayed(view.new AutoScaleRunnable(view.initScale, x, y), 16);
				view.isAutoScale = true;
			}
		}

		return true;
	}
}
