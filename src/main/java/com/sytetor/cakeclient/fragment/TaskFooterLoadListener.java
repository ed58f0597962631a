/*
 * Footer pull handler for the task list that reruns the fragment's task load;
 * TaskLoadSuccessListener then ends the indicator.
 */
package com.sytetor.cakeclient.fragment;

import com.ab.view.pullview.AbPullToRefreshView;

class TaskFooterLoadListener implements AbPullToRefreshView.OnFooterLoadListener {
    final TaskListFragment fragment;

    TaskFooterLoadListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        fragment.loadTasks();
    }
}
