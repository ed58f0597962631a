/*
 * Shows a three-page task screen: initData puts the new, doing and finished task fragments into a
 * CakePagerAdapter on the ViewPager, and the three header labels switch pages through onClick.
 * changeStyle paints the label for a given page index orange and the other two black.
 * bindListeners and initData use the pager and labels that bindViews assigns, so bindViews must
 * run before them.
 */
package com.sytetor.cakeclient.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.CakePagerAdapter;
import com.sytetor.cakeclient.fragment.TaskListFragment;
import com.sytetor.cakeclient.fragment.NewTaskFragment;
import com.sytetor.cakeclient.fragment.FinishedTaskFragment;
import com.sytetor.cakeclient.fragment.DoingTaskFragment;

import java.util.ArrayList;

/**
 * Tab screen whose three header text views and three pager pages share indices 0 to 2. Moving that
 * order in one place means moving it in initData, changeStyle and onClick as well.
 */
public class TaskActivity extends TitleBarActivity implements View.OnClickListener {

    ViewPager pager;
    ArrayList<TaskListFragment> fragments;
    TextView newTaskView;
    TextView doingTaskView;
    TextView finishedTaskView;

    int selectedColor = Color.rgb(255, 100, 8);

    @Override
    void setLayout() {
        setContentView(R.layout.activity_task);
        setTitleText("我的任务");
    }

    @Override
    void bindViews() {
        pager = (ViewPager) findViewById(R.id.vPager);
        newTaskView = (TextView) findViewById(R.id.textNewTask);
        doingTaskView = (TextView) findViewById(R.id.textDoingTask);
        finishedTaskView = (TextView) findViewById(R.id.textFinishedTask);
    }

    @Override
    void bindListeners() {
        // The pager listener gets this activity as its argument. All three labels share this
        // activity as their click listener, and onClick tells them apart by view id.
        pager.setOnPageChangeListener(new TaskPageChangeListener(this));
        doingTaskView.setOnClickListener(this);
        finishedTaskView.setOnClickListener(this);
        newTaskView.setOnClickListener(this);
    }

    @Override
    void initData() {
        fragments = new ArrayList<>();
        fragments.add(new NewTaskFragment());
        fragments.add(new DoingTaskFragment());
        fragments.add(new FinishedTaskFragment());

        CakePagerAdapter adapter = new CakePagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // The label colours come from a direct changeStyle(0) call here and are not left to any
        // page listener, so the first label is highlighted from the start.
        pager.setCurrentItem(0);
        changeStyle(0);
    }

    /**
     * Maps a page index to label colours. For example, index 1 turns the doing label orange (255,
     * 100, 8) and the other two black. An index outside 0 to 2 matches no case and leaves every
     * colour as it was.
     */
    void changeStyle(int index) {
        int highlightColor = Color.rgb(255, 100, 8);
        int normalColor = Color.BLACK;
        switch (index) {
            case 0:
                newTaskView.setTextColor(highlightColor);
                doingTaskView.setTextColor(normalColor);
                finishedTaskView.setTextColor(normalColor);
                break;
            case 1:
                newTaskView.setTextColor(normalColor);
                doingTaskView.setTextColor(highlightColor);
                finishedTaskView.setTextColor(normalColor);
                break;
            case 2:
                newTaskView.setTextColor(normalColor);
                doingTaskView.setTextColor(normalColor);
                finishedTaskView.setTextColor(highlightColor);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three label ids are handled. onClick changes the page but does not call
        // changeStyle itself.
        switch (v.getId()) {
            case R.id.textNewTask:
                pager.setCurrentItem(0);
                break;
            case R.id.textDoingTask:
                pager.setCurrentItem(1);
                break;
            case R.id.textFinishedTask:
                pager.setCurrentItem(2);
                break;
        }
    }

}
