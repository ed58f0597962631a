/*
 * Base for task list screens, where subclasses only name a task type. This class inflates the
 * shared layout once, binds a TaskAdapter to the list, and wires pull gestures and row buttons to
 * the Task listener classes. loadTasks chooses the picker or admin query from the current user's
 * type and hands the results to TaskLoadSuccessListener, which replaces the adapter rows and ends
 * both pull indicators. A pickup or a verified code triggers a fresh load, while a chosen picker
 * updates the selected row in place.
 */
package com.sytetor.cakeclient.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.Constants;
import com.sytetor.cakeclient.adapter.TaskAdapter;
import com.sytetor.cakeclient.entity.Task;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.model.TaskModel;

import java.util.ArrayList;

public abstract class TaskListFragment extends com.sytetor.cakeclient.fragment.BaseFragment {
    AbPullToRefreshView pullRefreshView;
    TaskAdapter taskAdapter;
    TaskModel taskModel;
    ListView taskList;
    CustomListener<ArrayList<Task>> taskListener;
    CustomListener pickupListener;

    @Override
    void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_task, container, false);
    }

    @Override
    void initViews() {
        pullRefreshView = (AbPullToRefreshView) rootView.findViewById(R.id.mPullRefreshView);
        taskList = (ListView) rootView.findViewById(R.id.mListView);
        // The adapter is created here, before initListeners runs, because that step attaches the
        // row button listener to it.
        taskAdapter = new TaskAdapter(activity);
        taskList.setAdapter(taskAdapter);
    }

    @Override
    void initListeners() {
        pullRefreshView.setOnHeaderRefreshListener(new TaskHeaderRefreshListener(this));
        pullRefreshView.setOnFooterLoadListener(new TaskFooterLoadListener(this));
        taskAdapter.setTaskActionListener(new TaskButtonClickListener(this));
    }

    @Override
    void initData() {
        pullRefreshView.getHeaderView().setHeaderProgressBarDrawable(activity.getResources().getDrawable(R.drawable.progress_circular));
        pullRefreshView.getFooterView().setFooterProgressBarDrawable(activity.getResources().getDrawable(R.drawable.progress_circular));
        // The model and callbacks are built once the views and activity exist, because they reach
        // into the adapter, the refresh view and the activity. The first load follows.
        taskModel = new TaskModel(activity);
        taskListener = new TaskLoadSuccessListener(this);
        pickupListener = new TaskRefreshSuccessListener(this);
        loadTasks();
    }

    public void refresh() {
        loadTasks();
    }

    public void loadTasks() {
        String taskType = getTaskType();
        User user = app.getCurrentUser();
        // Does nothing when there is no user or the type is empty, and a type matching neither the
        // picker code nor the admin code also sends no request. For example, a picker user
        // triggers getPickerTasks with its id, its token and this fragment's task type.
        if (user != null && !"".equals(user.getType())) {
            if (Constants.Role.PICKER.getCode().equals(user.getType()))
                taskModel.getPickerTasks(user.getUser_id(), user.getToken(), taskType, taskListener);
            else if (Constants.Role.ADMIN.getCode().equals(user.getType()))
                taskModel.getAdminTasks(user.getUser_id(), user.getToken(), taskType, taskListener);
        }
    }

    public abstract String getTaskType();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled chooser, leave the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // picker chosen
                case 4: {
                    String picker_name = data.getStringExtra("picker_name");
                    // Writes the returned picker name onto the row still marked selected, the one
                    // whose button opened the chooser, and redraws the list without a reload.
                    taskAdapter.items.get(taskAdapter.getSelectedPosition()).setPacker_name(picker_name);
                    taskAdapter.notifyDataSetChanged();
                    break;
                }
                // code verified
                case 5: {
                    loadTasks();
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
