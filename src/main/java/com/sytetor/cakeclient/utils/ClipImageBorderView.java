/*
 * Draws the crop overlay on top of ClipZoomImageView. It gets its rectangle from
 * ClipZoomImageView.frame, so both views need the same padding and output size for the border to
 * match what clip() returns. Each setter triggers a repaint.
 */
package com.sytetor.cakeclient.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Crop frame over the image: dims what lies outside the frame and draws its border.
 */
public class ClipImageBorderView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int horizontalPadding;
	private int outputWidth;
	private int outputHeight;

	public ClipImageBorderView(Context context) {
		super(context);
		// The border stroke is 2 dp, converted to pixels with the screen density.
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setHorizontalPadding(int padding) {
		horizontalPadding = padding;
		invalidate();
	}

	public void setOutputSize(int width, int height) {
		outputWidth = width;
		outputHeight = height;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF f = ClipZoomImageView.frame(this, horizontalPadding, outputWidth, outputHeight);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xaa000000);
		// The top band, the bottom band, then the left and right strips between them dim
		// everything outside the frame without overlapping one another.
		canvas.drawRect(0, 0, getWidth(), f.top, paint);
		canvas.drawRect(0, f.bottom, getWidth(), getHeight(), paint);
		canvas.drawRect(0, f.top, f.left, f.bottom, paint);
		canvas.drawRect(f.right, f.top, getWidth(), f.bottom, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		canvas.drawRect(f, paint);
	}
}
