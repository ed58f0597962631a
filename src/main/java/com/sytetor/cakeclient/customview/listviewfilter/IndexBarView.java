/*
 * Draws one letter per section, stacked down its height, and maps the y position of a touch to a
 * section. It then scrolls the attached PinnedHeaderListView to that section and asks the list to
 * preview the letter. setData must run before any touch arrives, because jump calls listView. The
 * lists are held by reference and read on every draw and touch. The list forwards touches after
 * shifting them into this view's coordinates, and it also draws this view.
 */
package com.sytetor.cakeclient.customview.listviewfilter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the section letters one above the other; touching a letter scrolls the list to its
 * section and previews the letter. The lists are read at draw and touch time, as they fill later.
 */
public class IndexBarView extends View {

	private PinnedHeaderListView listView;
	private ArrayList<String> names;
	private ArrayList<Integer> sectionPositions;
	/**
	 * Set only by an accepted ACTION_DOWN. MOVE and UP are handled only while it is set, so a
	 * gesture that began outside the bar never jumps.
	 */
	private boolean touching;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public IndexBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setData(PinnedHeaderListView listView, ArrayList<String> names, ArrayList<Integer> sectionPositions) {
		this.listView = listView;
		this.names = names;
		this.sectionPositions = sectionPositions;
	}

	private int sectionCount() {
		return sectionPositions == null ? 0 : sectionPositions.size();
	}

	private String letter(int section) {
		int p = sectionPositions.get(section);
		// A section's label is the name at its start position. A start position past the end of
		// names gives an empty label.
		return p < names.size() ? names.get(p) : "";
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize((int) (30 * getResources().getDisplayMetrics().density), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = sectionCount();
		if (n == 0) {
			return;
		}
		// Each section gets an equal slot. With a height of 300 and 10 sections a slot is 30, and
		// letter 2 sits at 75. Subtracting the midpoint of ascent and descent centres the glyph on
		// that line.
		float slot = (float) getHeight() / n;
		float offset = (paint.descent() + paint.ascent()) / 2;
		for (int i = 0; i < n; i++) {
			canvas.drawText(letter(i), getWidth() / 2f, slot * i + slot / 2 - offset, paint);
		}
	}

	private void jump(float y) {
		int n = sectionCount();
		// Picks a section by proportion and clamps it to 0..n-1, so dragging past either end
		// selects the first or last letter. For example, y of 95 on a height of 300 with 10
		// sections gives section 3.
		int section = Math.max(0, Math.min(n - 1, (int) (y * n / getHeight())));
		if (listView.getAdapter() instanceof SectionListAdapter) {
			listView.setSelection(((SectionListAdapter<?>) listView.getAdapter()).getPositionForSection(section));
		}
		listView.showPreview(letter(section));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (sectionCount() == 0 || event.getX() < 0 || event.getX() >= getWidth() || event.getY() < 0
					|| event.getY() >= getHeight()) {
				return false;
			}
			touching = true;
			jump(event.getY());
			return true;
		case MotionEvent.ACTION_MOVE:
			if (touching) {
				jump(event.getY());
			}
			return touching;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (touching) {
				touching = false;
				// A null text tells the list to hide the preview once the finger lifts or the
				// gesture is cancelled.
				listView.showPreview(null);
				return true;
			}
		}
		return false;
	}
}
