/*
 * Receives the home data requested by a header pull. It ends the header refresh and passes
 * non-null data to the home activity; on failure it shows a toast asking the user to pull again.
 */
package com.sytetor.cakeclient.activity;

import com.ab.view.pullview.AbPullToRefreshView;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.IndexData;
import com.sytetor.cakeclient.utils.AppUtils;

class HomeRefreshCallback extends CustomListener {
	final HomeRefreshListener parent;
	final AbPullToRefreshView view;
	
	HomeRefreshCallback(HomeRefreshListener parent, AbPullToRefreshView view) {
		this.parent = parent;
		this.view = view;
	}
	
	@Override
	public void onSuccess(Object data) {
		showIndexData((IndexData) data);
	}
	
	public void showIndexData(IndexData data) {
        // The refresh is finished before the null check, so the spinner stops even when data is
        // null.
        view.onHeaderRefreshFinish();
        if (data != null) {
        	parent.activity.showIndexData(data);
        }
	}
	
	@Override
	public void onFailed() {
		AppUtils.showToast("获取数据失败，下拉刷新重新获取数据！");
		view.onHeaderRefreshFinish();
	}
}
