/*
 * Gives TaskListFragment the task type "2"; every other behaviour is inherited from that base
 * class.
 */
package com.sytetor.cakeclient.fragment;

/**
 * Task list for type code "2". The code is sent unchanged with the user id and token.
 */
public class AllocatedTaskFragment extends TaskListFragment {

    @Override
    public String getTaskType() {
        return "2";
    }

}
