/*
 * Keeps one boolean state drawn as a pill-shaped track with a knob at its left end when off and
 * its right end when on; performClick flips it, redraws, reports it, then runs the usual click
 * handling.
 */
package com.sytetor.cakeclient.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two-state switch. Status 0 is off and 1 is on; a tap toggles it and tells the listener.
 */
public class CustomSwitch extends View {

	public interface OnSwitchChangedListener {
		void onSwitchChanged(CustomSwitch customSwitch, int status);
	}

	private boolean on;
	private OnSwitchChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public CustomSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
		this.listener = listener;
	}

	/** Sets the state without telling the listener. */
	public void setStatus(boolean on) {
		this.on = on;
		invalidate();
	}

	@Override
	public boolean performClick() {
		setStatus(!on);
		if (listener != null) {
			listener.onSwitchChanged(this, on ? 1 : 0);
		}
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float dp = getResources().getDisplayMetrics().density;
		// Default size is 52 by 30dp unless the parent's spec fixes or limits it; at density 2
		// that is 104 by 60px.
		setMeasuredDimension(resolveSize((int) (52 * dp), widthMeasureSpec), resolveSize((int) (30 * dp), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), r = h / 2;
		rect.set(0, 0, w, h);
		paint.setColor(on ? 0xFF4CD964 : 0xFFDDDDDD);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(0xFFFFFFFF);
		// The knob sits inside the track's end: with h = 60, r is 30 and the knob radius is 30 - 4
		// = 26.
		canvas.drawCircle(on ? w - r : r, r, r - h / 15, paint);
	}
}
