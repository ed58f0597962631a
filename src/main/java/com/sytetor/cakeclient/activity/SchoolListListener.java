/*
 * Receives the full school list and shows it grouped. The model groups the list first, then the
 * group adapter is told its data changed, and finally every group is expanded. Grouping comes
 * first so that the adapter redraws from the new groups.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

/**
 * 关于学校信息的监听回调事件
 *
 */
class SchoolListListener extends CustomListener {
	final ChooseSchoolActivity activity;
	SchoolListListener(ChooseSchoolActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		showSchools((List<School>) obj);
	}
	
	/**
	 * 显示school的信息 -- 分组后由groupAdapter进行显示
	 * @param schools
	 */
	public void showSchools(List<School>  schools) {
		
		activity.schoolModel.groupSchool(schools);
		activity.groupAdapter.notifyDataSetChanged();
		activity.groupAdapter.expandAllGroups(); // 展开所有分组
	}
}
