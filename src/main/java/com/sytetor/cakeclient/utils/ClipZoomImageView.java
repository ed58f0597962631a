/*
 * Image view that sits under the crop frame. onLayout fits the drawable once so it covers the
 * frame. Touches go first to the GestureDetector, then to pinch scaling, then to a drag that
 * follows the mean position of all pointers. Every scale or move ends in keepFrameCovered, which
 * pushes the image back over the frame. clip() draws through the same matrix into a bitmap of the
 * output size. Padding and output size must be set before the first layout, because the frame and
 * the initial fit depend on them.
 */
package com.sytetor.cakeclient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Image under the crop frame: pinch or double-tap to zoom, drag to move. The image always covers
 * the frame, and clip() returns the part inside it.
 */
public class ClipZoomImageView extends ImageView {
	static final float SCALE_MID = 2.0f;
	private static final float SCALE_MAX = 4.0f;

	/**
	 * Smallest allowed scale, set in onLayout so the image just covers the frame; scaleTo never
	 * goes below it.
	 */
	float initScale = 1.0f;
	/**
	 * Cleared by AutoScaleRunnable when it reaches its target scale.
	 */
	boolean isAutoScale;

	private final Matrix matrix = new Matrix();
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private int horizontalPadding;
	private int outputWidth;
	private int outputHeight;
	/**
	 * Makes the initial fit happen only once, so later layouts keep the user's zoom and position.
	 */
	private boolean once;
	private float lastX;
	private float lastY;
	/**
	 * Pointer count at the previous event. A change resets lastX and lastY, so adding or lifting a
	 * finger does not make the image jump.
	 */
	private int lastPointerCount;

	public ClipZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				scaleTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	public void setHorizontalPadding(int padding) {
		horizontalPadding = padding;
	}

	public void setOutputSize(int width, int height) {
		outputWidth = width;
		outputHeight = height;
	}

	public float getScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		// Only uniform scales and translations are applied here, so MSCALE_X equals the current
		// scale.
		return values[Matrix.MSCALE_X];
	}

	/** The frame: the width less the padding on each side, the output's aspect, centred. */
	static RectF frame(View view, int padding, int width, int height) {
		// Example: a 1080x1920 view with padding 40 and output 600x400 gives w = 1000, h = 1000 *
		// 400 / 600 ≈ 666.7 and top = (1920 - 666.7) / 2 ≈ 626.7.
		float w = view.getWidth() - 2 * padding;
		float h = w * height / width;
		float top = (view.getHeight() - h) / 2;
		return new RectF(padding, top, padding + w, top + h);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Drawable d = getDrawable();
		// A drawable and a measured width are needed; without them the fit waits for a later
		// layout.
		if (once || d == null || getWidth() == 0)
			return;
		once = true;
		RectF f = frame(this, horizontalPadding, outputWidth, outputHeight);
		// The larger ratio makes the image cover the frame in both directions. For a 1000x666.7
		// frame and a 2000x1000 image the ratios are 0.5 and 0.667, so the image scales to
		// 1333x667.
		initScale = Math.max(f.width() / d.getIntrinsicWidth(), f.height() / d.getIntrinsicHeight());
		matrix.setScale(initScale, initScale);
		// Centres the scaled image in the view, which is also where frame() places the frame.
		matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * initScale) / 2, (getHeight() - d.getIntrinsicHeight() * initScale) / 2);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the gesture detector reports the event as handled, scaling and dragging skip it.
		if (gestureDetector.onTouchEvent(event))
			return true;
		// Every other event reaches the scale detector, whose onScale scales about the pinch
		// focus.
		scaleDetector.onTouchEvent(event);
		int count = event.getPointerCount();
		float x = 0, y = 0;
		// The drag point is the mean of all pointers; fingers at x 100 and 300 give 200.
		for (int i = 0; i < count; i++) {
			x += event.getX(i) / count;
			y += event.getY(i) / count;
		}
		if (count != lastPointerCount) {
			lastPointerCount = count;
			lastX = x;
			lastY = y;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Moves by the change since the previous event, then corrects the position so the
			// frame stays covered.
			matrix.postTranslate(x - lastX, y - lastY);
			keepFrameCovered();
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Resetting to 0 makes the first event of the next gesture set a fresh starting point.
			lastPointerCount = 0;
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/** Scales about (x, y) to the scale given, kept between initScale and the maximum. */
	private void scaleTo(float scale, float x, float y) {
		// With initScale 0.5 the range is 0.5 to 4. With initScale 5 both bounds become 5, so an
		// image already past the maximum is held at its cover scale.
		scale = Math.max(initScale, Math.min(Math.max(SCALE_MAX, initScale), scale));
		// postScale multiplies, so the wanted absolute scale becomes a factor of the current one;
		// going from 2 to 3 is 1.5.
		float factor = scale / getScale();
		matrix.postScale(factor, factor, x, y);
		keepFrameCovered();
	}

	/** Moves the image back where it leaves part of the frame uncovered. */
	private void keepFrameCovered() {
		Drawable d = getDrawable();
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		RectF f = frame(this, horizontalPadding, outputWidth, outputHeight);
		// Only one side per axis can leave a gap, because the scale never drops below the cover
		// scale. Example: an image left edge at 50 with the frame's left edge at 40 gives dx =
		// -10.
		float dx = r.left > f.left ? f.left - r.left : r.right < f.right ? f.right - r.right : 0;
		float dy = r.top > f.top ? f.top - r.top : r.bottom < f.bottom ? f.bottom - r.bottom : 0;
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	/** The part of the image inside the frame, at the output size. */
	public Bitmap clip() {
		// ARGB_8888 keeps full colour and alpha for the output.
		Bitmap bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		RectF f = frame(this, horizontalPadding, outputWidth, outputHeight);
		Matrix m = new Matrix(matrix);
		// Moves the frame's top-left corner to the origin, then scales the frame to the output
		// size; a 1000-pixel-wide frame into 600 output pixels is a factor of 0.6.
		m.postTranslate(-f.left, -f.top);
		m.postScale(outputWidth / f.width(), outputHeight / f.height());
		canvas.concat(m);
		// Draws at the drawable's current bounds; the concatenated matrix supplies position and
		// scale.
		getDrawable().draw(canvas);
		return bitmap;
	}

	/** Steps the scale towards targetScale about (x, y), one step a frame. */
	class AutoScaleRunnable implements Runnable {
		private final float targetScale;
		private final float x;
		private final float y;
		private final float step;

		AutoScaleRunnable(float targetScale, float x, float y) {
			this.targetScale = targetScale;
			this.x = x;
			this.y = y;
			// The direction is chosen once, from the scale at construction: 1.07 per step grows
			// and 0.93 shrinks.
			step = getScale() < targetScale ? 1.07f : 0.93f;
		}

		@Override
		public void run() {
			float next = getScale() * step;
			// Stops before overshooting. From scale 1 towards 2, ten steps reach about 1.97; the
			// eleventh would give about 2.10, so it goes straight to 2.
			if (step > 1 ? next < targetScale : next > targetScale) {
				scaleTo(next, x, y);
				// A 16 ms delay gives about one step per frame at 60 frames a second.
				postDelayed(this, 16);
			} else {
				scaleTo(targetScale, x, y);
				isAutoScale = false;
			}
		}
	}
}
