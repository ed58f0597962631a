/*
 * Draws a clear icon once and shows it as the right compound drawable only while focused with
 * text; focus and text changes re-check that, and a release over the right padding clears the
 * field.
 */
package com.sytetor.cakeclient.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear control on the right, shown while it has focus and text; a tap on it
 * empties the field.
 */
public class ClearEditText extends EditText {

	private final Drawable clearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The icon is a square as wide as the text size, a gray disc with a white cross from 30%
		// to 70%; 40px text gives a cross from 12 to 28px.
		int s = (int) getTextSize();
		Bitmap bitmap = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xFFBBBBBB);
		c.drawCircle(s / 2f, s / 2f, s / 2f, p);
		p.setColor(0xFFFFFFFF);
		p.setStrokeWidth(s / 10f);
		float a = s * 0.3f, b = s * 0.7f;
		c.drawLine(a, a, b, b, p);
		c.drawLine(a, b, b, a, p);
		clearDrawable = new BitmapDrawable(getResources(), bitmap);
		clearDrawable.setBounds(0, 0, s, s);
		updateClear();
	}

	private void updateClear() {
		// The super constructor can call onTextChanged before clearDrawable is assigned, so it may
		// still be null here.
		if (clearDrawable == null) {
			return;
		}
		Drawable[] d = getCompoundDrawables();
		setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? clearDrawable : null, d[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClear();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		updateClear();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getTotalPaddingRight()) {
			// Empty text fires onTextChanged, which hides the icon; the event still reaches super.
			setText("");
		}
		return super.onTouchEvent(event);
	}
}
