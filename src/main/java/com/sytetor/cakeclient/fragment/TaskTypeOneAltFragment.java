package com.sytetor.cakeclient.fragment;

/**
 * Task list for type code "1", the same code as TaskTypeOneFragment.
 */
public class TaskTypeOneAltFragment extends TaskListFragment {

    @Override
    public String getTaskType() {
        return "1";
    }
}
