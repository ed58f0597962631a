/*
 * Makes a ListView host three extra views: a pinned section header, an index bar and a letter
 * preview. The list measures, positions and draws them itself in dispatchDraw, on top of its rows.
 * The SectionListAdapter, set as scroll listener, calls configureHeaderView on each scroll. The
 * IndexBarView calls setSelection and showPreview while it is touched. Every touch is offered to
 * the index bar first and reaches the list only when the bar declines it.
 */
package com.sytetor.cakeclient.customview.listviewfilter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView that draws the current section's header pinned at the top, an index bar along the right
 * edge and, while the bar is touched, a preview of the touched letter. These views are not children;
 * the list measures, places and draws them itself.
 */
public class PinnedHeaderListView extends ListView {

	private View headerView;
	private IndexBarView indexBarView;
	private View previewView;
	private boolean headerVisible;
	private boolean previewVisible;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		requestLayout();
	}

	public void setIndexBarView(IndexBarView view) {
		indexBarView = view;
		requestLayout();
	}

	public void setPreviewView(View view) {
		previewView = view;
	}

	/**
	 * A positive layout size becomes an EXACTLY spec. Missing layout params, or a zero or negative
	 * value such as MATCH_PARENT or WRAP_CONTENT, falls back to AT_MOST of the given max.
	 */
	private static int spec(View v, boolean width, int max) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int size = lp == null ? -1 : width ? lp.width : lp.height;
		return size > 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
	}

	/** Binds the header to the section of the first visible row; the next section's title pushes it up. */
	void configureHeaderView(int position) {
		// Cleared first, so every early return leaves the header hidden until a valid position
		// arrives with a section adapter.
		headerVisible = false;
		if (headerView == null || !(getAdapter() instanceof SectionListAdapter) || position < 0
				|| position >= getAdapter().getCount()) {
			return;
		}
		SectionListAdapter<?> adapter = (SectionListAdapter<?>) getAdapter();
		adapter.bindSectionHeader(headerView, position);
		headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				spec(headerView, false, getHeight()));
		int h = headerView.getMeasuredHeight();
		int top = 0;
		View first = getChildAt(0);
		// When the next row is a section title (view type 1) and the first visible row ends above
		// the header's height, the header is shifted up by the overlap. For example, a header 40
		// high with the first row ending at 25 gets top -15, so the coming title seems to push it
		// out.
		if (position + 1 < adapter.getCount() && adapter.getItemViewType(position + 1) == 1 && first != null
				&& first.getBottom() < h) {
			top = first.getBottom() - h;
		}
		headerView.layout(0, top, getWidth(), top + h);
		headerVisible = true;
		invalidate();
	}

	/** Shows text in the preview view in the middle of the list; null hides it. */
	void showPreview(String text) {
		// The preview is shown only when there is both a text and a preview view; a null text
		// hides it and leaves the view untouched.
		previewVisible = text != null && previewView != null;
		if (previewVisible) {
			if (previewView instanceof TextView) {
				((TextView) previewView).setText(text);
			}
			previewView.measure(spec(previewView, true, getWidth()), spec(previewView, false, getHeight()));
			int w = previewView.getMeasuredWidth(), h = previewView.getMeasuredHeight();
			// Centres the preview in the list: a 100×100 preview in a 480×800 list is placed at
			// 190,350.
			int l = (getWidth() - w) / 2, t = (getHeight() - h) / 2;
			previewView.layout(l, t, l + w, t + h);
		}
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// ListView lays out its rows first. The index bar is then placed flush with the right edge
		// at full height, its width taken from its layout params or from its own measure, limited
		// to the list width.
		super.onLayout(changed, l, t, r, b);
		if (indexBarView != null) {
			int w = r - l, h = b - t;
			indexBarView.measure(spec(indexBarView, true, w), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			indexBarView.layout(w - indexBarView.getMeasuredWidth(), 0, w, h);
		}
	}

	/**
	 * These views have no parent, so they are drawn by translating the canvas to their laid-out
	 * position. save and restore keep that translation out of later drawing.
	 */
	private static void drawAt(Canvas canvas, View v) {
		canvas.save();
		canvas.translate(v.getLeft(), v.getTop());
		v.draw(canvas);
		canvas.restore();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The extra views are drawn after the rows in this order, so the preview lies over the bar
		// and the bar over the header.
		super.dispatchDraw(canvas);
		if (headerVisible) {
			drawAt(canvas, headerView);
		}
		if (indexBarView != null) {
			drawAt(canvas, indexBarView);
		}
		if (previewVisible) {
			drawAt(canvas, previewView);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (indexBarView != null) {
			// The bar gets a copy shifted into its own coordinates, so the original event stays
			// unchanged for the list; the copy is recycled right after.
			MotionEvent e = MotionEvent.obtain(ev);
			e.offsetLocation(-indexBarView.getLeft(), -indexBarView.getTop());
			boolean handled = indexBarView.onTouchEvent(e);
			e.recycle();
			// Once the bar has taken a gesture, its events stop here and the list neither scrolls
			// nor clicks.
			if (handled) {
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
