/*
 * Turns a tap on a school in the grouped list into a selection. The School at the group and child
 * position is cast from the group adapter and passed, together with the activity's schoolState, to
 * the school model.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.sytetor.cakeclient.entity.School;

/**
 * 选择院校设置的监听事件
 *
 */
class SchoolChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final ChooseSchoolActivity activity;
	SchoolChildClickListener(ChooseSchoolActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 监听事件
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		/** 根据 groupPosition 和 childPosition 获取院校 **/
		activity.schoolModel.selectSchool((School) activity.groupAdapter.getChild(groupPosition, 
				childPosition),activity.schoolState);
		// Returning true marks the click as handled, so the ExpandableListView does not run its
		// own child-click handling.
		return true;
	}
}
