/*
 * Supplies type code "1" to the shared TaskListFragment logic, which lists tasks of that code.
 */
package com.sytetor.cakeclient.fragment;

/**
 * Task list for type code "1", the same code as AllocatingTaskFragment.
 */
public class NewTaskFragment extends TaskListFragment {

    @Override
    public String getTaskType() {
        return "1";
    }
}
