/*
 * Draws a vertical wheel of text rows and keeps its position as a pixel offset. The selected item
 * is that offset divided by the row height, rounded. A touch drag moves the offset directly. On
 * release a Scroller either flings to a row boundary or snaps to the nearest row, and
 * computeScroll applies each frame. When the motion stops on an item other than the last one
 * reported, the listener is posted. setSelectedIndex moves the wheel without firing the listener.
 */
package com.sytetor.cakeclient.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * A vertical wheel of text items; the item in the middle row is the selected one.
 */
public class WheelPicker extends View {
	/**
	 * Sets the preferred height in rows. The middle row, VISIBLE / 2 = 2, is the selection band.
	 */
	private static final int VISIBLE = 5;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Scroller scroller;
	private final int itemHeight;
	private final int minFling;
	private String[] items = new String[0];
	/**
	 * The offset is 0 when item 0 sits in the middle row, and each further item adds itemHeight.
	 * Touch scrolling keeps it between 0 and (items.length - 1) * itemHeight.
	 */
	private int offset;
	/**
	 * Holds the last index the listener was told about, or the index set in code, so computeScroll
	 * only reports real changes.
	 */
	private int settled;
	private float lastY;
	/**
	 * Set while a finger is down, so computeScroll does not report an item in the middle of a
	 * drag.
	 */
	private boolean dragging;
	private VelocityTracker tracker;
	private Runnable listener;

	public WheelPicker(Context context) {
		super(context);
		// Each row is 40dp high. The same value converts offsets to indices everywhere in this
		// class.
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		paint.setTextAlign(Paint.Align.CENTER);
		scroller = new Scroller(context);
		minFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
	}

	public View getView() {
		return this;
	}

	public void setItems(String[] items) {
		this.items = items;
		// New items always start at the first row, and the listener does not fire.
		setSelectedIndex(0);
	}

	public String getSelectedValue() {
		// Returns null when there are no items, rather than failing on an empty array.
		return items.length == 0 ? null : items[getSelectedIndex()];
	}

	int getSelectedIndex() {
		// For example, with 100px rows an offset of 149 gives index 1 and 150 gives index 2. With
		// no items the inner min gives -1 and the max turns it into 0.
		return Math.max(0, Math.min(items.length - 1, Math.round((float) offset / itemHeight)));
	}

	void setSelectedIndex(int index) {
		// Stops any running fling first; otherwise computeScroll would overwrite the new offset on
		// the next frame.
		scroller.forceFinished(true);
		settled = Math.max(0, Math.min(items.length - 1, index));
		offset = settled * itemHeight;
		invalidate();
	}

	/** Runs when a scroll by the user comes to rest on another item. */
	void setListener(Runnable listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Width follows the parent's spec, and height asks for five rows within what the spec
		// allows.
		setMeasuredDimension(getDefaultSize(0, widthSpec), resolveSize(VISIBLE * itemHeight, heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cy = getHeight() / 2f;
		paint.setColor(0xffdddddd);
		// These two lines mark the top and bottom of the middle row.
		canvas.drawLine(0, cy - itemHeight / 2f, getWidth(), cy - itemHeight / 2f, paint);
		canvas.drawLine(0, cy + itemHeight / 2f, getWidth(), cy + itemHeight / 2f, paint);
		Paint.FontMetrics fm = paint.getFontMetrics();
		int selected = getSelectedIndex();
		// Starts three rows above the selected row and draws up to first + 7, so rows that are
		// partly visible at both edges are included. For example, an offset of 3.5 rows gives
		// first = 0.
		int first = offset / itemHeight - VISIBLE / 2 - 1;
		for (int i = Math.max(0, first); i < items.length && i <= first + VISIBLE + 2; i++) {
			// Item i's center is i rows below the middle minus the scrolled offset.
			float y = cy + i * itemHeight - offset;
			paint.setColor(i == selected ? 0xff333333 : 0xff999999);
			// setColor resets alpha, so alpha is applied afterwards. Opacity falls linearly to 0
			// at three rows from the middle.
			paint.setAlpha(Math.max(0, (int) (255 * (1 - Math.abs(y - cy) / (itemHeight * 3f)))));
			// Shifting the baseline by the mean of ascent and descent centers the glyphs on y.
			canvas.drawText(items[i], getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tracker is obtained lazily for each gesture and recycled on up or cancel.
		if (tracker == null)
			tracker = VelocityTracker.obtain();
		tracker.addMovement(event);
		int max = Math.max(0, items.length - 1) * itemHeight;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			dragging = true;
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int dy = (int) (lastY - event.getY());
			offset = Math.max(0, Math.min(max, offset + dy));
			// dy was truncated to whole pixels, so only dy is removed from lastY and the leftover
			// fraction carries into the next move. For example, 100 → 97.6 moves 2px and leaves
			// lastY at 98.
			lastY -= dy;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			tracker.computeCurrentVelocity(1000);
			int velocity = (int) tracker.getYVelocity();
			tracker.recycle();
			tracker = null;
			if (Math.abs(velocity) > minFling) {
				// Velocity is negated because a finger moving up has negative Y velocity while the
				// offset grows. The fling is bounded to 0..max.
				scroller.fling(0, offset, 0, -velocity, 0, 0, 0, max);
				// Rounds the fling's end point to a whole row so the motion stops with an item
				// centered.
				scroller.setFinalY(Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight);
			} else {
				// A slow release animates to the nearest row's exact offset.
				scroller.startScroll(0, offset, 0, getSelectedIndex() * itemHeight - offset);
			}
			invalidate();
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// The view calls computeScroll while drawing, so each invalidate advances the animation by
		// one frame until the scroller is finished.
		if (scroller.computeScrollOffset()) {
			offset = scroller.getCurrY();
			invalidate();
		} else if (!dragging && settled != getSelectedIndex()) {
			settled = getSelectedIndex();
			if (listener != null)
				post(listener);
		}
	}
}
