/*
 * Shows the result of a school search started by SchoolSearchWatcher. The search adapter's items
 * are replaced, and then the activity's updateSchoolList receives the same list.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

class SchoolSearchListener extends CustomListener {
	final SchoolSearchWatcher watcher;
	SchoolSearchListener(SchoolSearchWatcher watcher) {
		super();
		this.watcher = watcher;
	}

	@Override
	public void onSuccess(Object obj) {
		/** 将所有的 school 对象显示在view上 **/
		showSearchResults((List<School>) obj);
	}
	
	/**
	 * 显示搜索表项的信息
	 * @param schools 所有的School对象列表
	 */
	public void showSearchResults(List<School> schools) {
		watcher.activity.schoolAdapter.replaceItems(schools);
		watcher.activity.updateSchoolList(schools);
	}
}
