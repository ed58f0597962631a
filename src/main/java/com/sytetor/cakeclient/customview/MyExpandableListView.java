/*
 * Forces an AT_MOST height when measuring, so the expandable list grows to fit every row and
 * leaves the scrolling to its parent.
 */
package com.sytetor.cakeclient.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * CustomExpandableListView that shows all its rows, for use inside a scrolling parent.
 */
public class MyExpandableListView extends CustomExpandableListView {

	public MyExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A measure spec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
		// largest size that still fits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
