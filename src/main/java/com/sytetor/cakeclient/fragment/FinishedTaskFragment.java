/*
 * Picks type code "3" for TaskListFragment, the only behaviour this subclass adds to it.
 */
package com.sytetor.cakeclient.fragment;

/**
 * Task list for type code "3". The code is sent unchanged with the user id and token.
 */
public class FinishedTaskFragment extends TaskListFragment {

    @Override
    public String getTaskType() {
        return "3";
    }
}
