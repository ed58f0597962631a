package com.sytetor.cakeclient.fragment;

import com.sytetor.cakeclient.entity.Task;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

/**
 * Replaces all rows with the loaded list, then stops both indicators, since either the header or
 * the footer may have started the load.
 */
class TaskLoadSuccessListener extends CustomListener<ArrayList<Task>> {
    final TaskListFragment fragment;

    TaskLoadSuccessListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<Task> result) {
        updateTasks(result);
    }

    /**
     * A failed load keeps the rows and stops the indicators, so the list can be pulled again.
     */
    @Override
    public void onFailed() {
        fragment.pullRefreshView.onFooterLoadFinish();
        fragment.pullRefreshView.onHeaderRefreshFinish();
    }

    /**
     * Update the task list.
     */
    public void updateTasks(ArrayList<Task> taskList) {
        fragment.taskAdapter.replaceItems(taskList);
        fragment.pullRefreshView.onFooterLoadFinish();
        fragment.pullRefreshView.onHeaderRefreshFinish();
    }
}
