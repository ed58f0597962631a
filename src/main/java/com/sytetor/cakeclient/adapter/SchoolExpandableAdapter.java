/*
 * Read-only expandable list of schools under group titles, using the same parallel groups and
 * children structure as the cart adapter. groups.get(i) holds the title under GROUP_NAME_KEY, and
 * children.get(i) holds maps with a School under CHILD_DATA_KEY. Child rows show the region name.
 * It implements ExpandListCallback so the list can pin the current group title, and
 * expandAllGroups opens every group.
 */
package com.sytetor.cakeclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.customview.CustomExpandableListView;
import com.sytetor.cakeclient.entity.School;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolExpandableAdapter
		extends
		BaseExpandableListAdapter
		implements
		CustomExpandableListView.ExpandListCallback {

	public static final String GROUP_NAME_KEY = "GroupName";
	public static final String CHILD_DATA_KEY = "ChildData";

	private Context context;
	private List<Map<String, String>> groups;
	/**
	 * children.get(i) lists the schools under groups.get(i); both lists are the caller's
	 * references, held without copying.
	 */
	private List<List<Map<String, School>>> children;
	private CustomExpandableListView listView;

	/**
	 * Maps a group position to the chosen child position; getSelectedChild returns 0 when nothing
	 * is recorded.
	 */
	private HashMap<Integer, Integer> selectedChildren = new HashMap<Integer, Integer>();

	public SchoolExpandableAdapter(Context context,
			CustomExpandableListView listView,
			List<Map<String, String>> groups,
			List<List<Map<String, School>>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
		this.listView = listView;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return this.children.get(groupPosition).get(childPosition)
				.get(CHILD_DATA_KEY);
	}

	/**
	 * Ids are plain positions within the group.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		School school = this.children.get(groupPosition).get(childPosition)
				.get(CHILD_DATA_KEY);
		SchoolChildHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.school_item, null);

			holder = new SchoolChildHolder();
			holder.name = (TextView) convertView.findViewById(R.id.textSchool);
			convertView.setTag(holder);
		} else {
			holder = (SchoolChildHolder) convertView.getTag();
		}
		// Concatenating with "" shows "null" for a missing region name.
		holder.name.setText("" + school.getRegion_name());
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		// Returns 0 for an out-of-range group, so getHeaderState can be given -1.
		return (groupPosition >= 0 && groupPosition < this.children.size()) ? this.children
				.get(groupPosition).size() : 0;
	}

	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition)
				.get(GROUP_NAME_KEY);
	}

	public int getGroupCount() {
		return this.groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Expands each group present now; groups added later stay collapsed until this runs again.
	 */
	public void expandAllGroups() {
		for (int i = 0; i < this.groups.size(); i++) {
			this.listView.expandGroup(i);
		}
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		String text = (String) getGroup(groupPosition);
		SchoolGroupHolder holder;
		if (convertView == null) {
			holder = new SchoolGroupHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.school_group_title, null);
			holder.title = (TextView) convertView.findViewById(R.id.textTitle);
			convertView.setTag(holder);
			// On an Android View, setOnClickListener(null) still makes the view clickable. The
			// header then takes taps itself, so tapping it does not reach the list's own group
			// click, which would expand or collapse the group.
			convertView.setOnClickListener(null);
		} else {

			holder = (SchoolGroupHolder) convertView.getTag();
		}
		holder.title.setText("" + text);
		return convertView;
	}

	public boolean hasStableIds() {
		// Reports ids as stable even though they are positions, so the list matches rows by index.
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private static class SchoolGroupHolder {
		TextView title;
	}

	private static class SchoolChildHolder {
		TextView name;
		LinearLayout container;
	}

	/**
	 * Same states as the cart adapter: 2 on a group's last child, 0 for a collapsed group when
	 * childPosition is -1, and 1 otherwise. Example: with 4 schools, childPosition 3 gives 2.
	 * There is no special case for a negative group, and getChildrenCount returns 0 for it.
	 */
	@Override
	public int getHeaderState(int groupPosition, int childPosition) {
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			return 2;
		}
		return (childPosition == -1 && !this.listView
				.isGroupExpanded(groupPosition)) ? 0 : 1;
	}

	/**
	 * Only the title text is updated; childPosition and state are not used here.
	 */
	public void configureGroupView(View groupView, int groupPosition,
			int childPosition, int state) {
		String text = (String) getGroup(groupPosition);
		TextView title = (TextView) groupView.findViewById(R.id.textTitle);
		title.setText(text);
	}

	/**
	 * One choice per group; a later call replaces the earlier one.
	 */
	public void setSelectedChild(int groupPosition, int childPosition) {
		this.selectedChildren.put(groupPosition, childPosition);
	}

	public int getSelectedChild(int groupPosition) {
		if (this.selectedChildren.containsKey(groupPosition)) {
			return this.selectedChildren.get(groupPosition);
		}
		return 0;
	}
}
