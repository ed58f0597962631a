/*
 * Supplies type code "2" to the shared TaskListFragment logic, which lists tasks of that code.
 */
package com.sytetor.cakeclient.fragment;

/**
 * Task list for type code "2", the same code as AllocatedTaskFragment.
 */
public class DoingTaskFragment extends TaskListFragment {

    @Override
    public String getTaskType() {
        return "2";
    }

}
