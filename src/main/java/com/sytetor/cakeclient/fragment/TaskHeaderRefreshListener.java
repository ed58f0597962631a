/*
 * Header pull handler for the task list that reruns loadTasks; TaskLoadSuccessListener ends the
 * indicators whether the load succeeds or fails.
 */
package com.sytetor.cakeclient.fragment;

import com.ab.view.pullview.AbPullToRefreshView;

class TaskHeaderRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
    final TaskListFragment fragment;

    TaskHeaderRefreshListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        fragment.loadTasks();
    }
}
