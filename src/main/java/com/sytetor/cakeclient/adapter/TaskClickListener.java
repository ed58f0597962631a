/*
 * Records its row's position on the adapter before calling the TaskActionListener, so the callback
 * can call getSelectedPosition to get the tapped task.
 */
package com.sytetor.cakeclient.adapter;

import android.view.View;

/**
 * 任务按钮点击监听器
 * 
 */
class TaskClickListener implements View.OnClickListener {
	final TaskAdapter adapter;
	final int position;

	TaskClickListener(TaskAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.selectedPosition = position;
		if (adapter.listener != null) {
			adapter.listener.onButtonClick(view.getId());
		}
	}
}
