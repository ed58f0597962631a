package com.sytetor.cakeclient.fragment;

/**
 * Task list for type code "2", the same code as TaskTypeTwoFragment.
 */
public class TaskTypeTwoAltFragment extends TaskListFragment {

    @Override
    public String getTaskType() {
        return "2";
    }

}
