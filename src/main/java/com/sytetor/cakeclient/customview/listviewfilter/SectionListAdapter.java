/*
 * Adapts a list of items in which the positions named in sectionPositions are section title rows,
 * and precomputes which section each row belongs to. Subclasses supply the row views and bind the
 * pinned header. As scroll listener, the adapter tells a PinnedHeaderListView which first visible
 * row to pin a header for. sectionPositions must be ascending for the section lookup to be
 * correct.
 */
package com.sytetor.cakeclient.customview.listviewfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter over items in which the rows at sectionPositions are section title rows (view type 1).
 * As scroll listener of a PinnedHeaderListView it keeps the pinned header up to date.
 */
public abstract class SectionListAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {

	protected LayoutInflater inflater;
	protected int currentSection = -1;
	private final ArrayList<T> items;
	private final ArrayList<Integer> sectionPositions;
	private int[] sectionOf = new int[0];

	public SectionListAdapter(Context context, ArrayList<T> items, ArrayList<Integer> sectionPositions) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.sectionPositions = sectionPositions;
		initSections();
	}

	/** Works out for every row the index of the section it belongs to (-1 before the first). */
	protected void initSections() {
		sectionOf = new int[items.size()];
		int s = -1;
		for (int i = 0; i < sectionOf.length; i++) {
			// Advances s past every section that starts at or before row i. With sectionPositions
			// [0,3], rows 0-2 get 0 and rows from 3 on get 1. If the first section starts at 2,
			// rows 0 and 1 get -1.
			while (s + 1 < sectionPositions.size() && sectionPositions.get(s + 1) <= i) {
				s++;
			}
			sectionOf[i] = s;
		}
	}

	public int getSectionIndex(int position) {
		return position >= 0 && position < sectionOf.length ? sectionOf[position] : -1;
	}

	public int getPositionForSection(int section) {
		// A section index out of range maps to row 0, the top of the list.
		return section >= 0 && section < sectionPositions.size() ? sectionPositions.get(section) : 0;
	}

	public abstract View getRowView(int position, View convertView, ViewGroup parent);

	public abstract void bindSectionHeader(View sectionView, int position);

	@Override
	public void notifyDataSetChanged() {
		// The section table is rebuilt before observers are notified, so views that rebind already
		// see the new mapping.
		initSections();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// A linear contains runs on every call; a row is a title only if its exact position is
		// listed.
		return sectionPositions.contains(position) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getRowView(position, convertView, parent);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView gets its header updated; any other list ignores scroll
		// events.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}
}
