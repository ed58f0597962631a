/*
 * Forwards each selection change in the image adapter view to CommentImageActivity.selectPoint
 * with the selected position. Clearing the selection does nothing, so the last chosen point stays
 * as it was.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 评论图片界面的图片选择监听事件
 *
 */
class CommentImageSelectListener implements AdapterView.OnItemSelectedListener {
	final CommentImageActivity activity;
	CommentImageSelectListener(CommentImageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectPoint(position); // 图片位置的选择
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
