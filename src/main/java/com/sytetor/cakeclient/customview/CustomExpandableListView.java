/*
 * Draws a floating group header: after the list draws its rows, dispatchDraw finds the group of
 * the first visible row, asks the adapter through ExpandListCallback for a header state, lets it
 * fill the header view, then measures, lays out and paints that view at the top. Nothing is drawn
 * without a header view or an adapter implementing the callback.
 */
package com.sytetor.cakeclient.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that draws the header of the group at the top on top of the rows, pushed up
 * by the next group's row when the group's last child scrolls out.
 */
public class CustomExpandableListView extends ExpandableListView {

	/** Implemented by the adapters. State: 0 no header, 1 header at the top, 2 last child (pushed up). */
	public interface ExpandListCallback {
		int getHeaderState(int groupPosition, int childPosition);

		void configureGroupView(View header, int groupPosition, int childPosition, int state);

		void setSelectedChild(int groupPosition, int childPosition);

		int getSelectedChild(int groupPosition);
	}

	private View headerView;

	public CustomExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeaderView(View view) {
		headerView = view;
		invalidate();
	}

	public void removeHeaderView() {
		setHeaderView(null);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ExpandableListAdapter adapter = getExpandableListAdapter();
		if (headerView == null || !(adapter instanceof ExpandListCallback) || getChildCount() == 0)
			return;
		ExpandListCallback callback = (ExpandListCallback) adapter;
		// group is negative when the first visible row is neither a group nor a child row.
		long packed = getExpandableListPosition(getFirstVisiblePosition());
		int group = getPackedPositionGroup(packed), child = getPackedPositionChild(packed);
		View first = getChildAt(0);
		// a group row fully shown at the top needs no header over it
		int state = group < 0 || (child == -1 && first.getTop() >= 0) ? 0 : callback.getHeaderState(group, child);
		if (state == 0)
			return;
		callback.configureGroupView(headerView, group, child, state);
		// Measured again on every draw at the list's exact width and its own wanted height.
		headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = headerView.getMeasuredHeight();
		headerView.layout(0, 0, getWidth(), height);
		canvas.save();
		// In state 2 the header moves up by however far the first row's bottom is above the header
		// height: a 40px header with the bottom at 25px shifts by -15.
		canvas.translate(0, state == 2 ? Math.min(0, first.getBottom() - height) : 0);
		headerView.draw(canvas);
		canvas.restore();
	}
}
