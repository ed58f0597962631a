/*
 * Callback for a successful cake pickup that reloads the task list, so the row shows its new
 * state.
 */
package com.sytetor.cakeclient.fragment;

import com.sytetor.cakeclient.listener.CustomListener;

class TaskRefreshSuccessListener extends CustomListener {
    final TaskListFragment fragment;

    TaskRefreshSuccessListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.loadTasks();
    }
}
