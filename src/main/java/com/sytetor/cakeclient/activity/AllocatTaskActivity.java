/*
 * Task screen with two swipeable pages, each with a text tab above it. Tapping a tab moves the
 * pager to that tab's page. Page changes go to TabPageChangeListener. selectTab gives the chosen
 * tab the highlight colour and turns the other black. The pages list keeps the fragments in the
 * order CakePagerAdapter shows them.
 */
package com.sytetor.cakeclient.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.CakePagerAdapter;
import com.sytetor.cakeclient.fragment.TaskListFragment;
import com.sytetor.cakeclient.fragment.AllocatingTaskFragment;
import com.sytetor.cakeclient.fragment.AllocatedTaskFragment;

import java.util.ArrayList;

/**
 * Two-tab task screen. Page 0 is AllocatingTaskFragment and page 1 is AllocatedTaskFragment, following
 * the order they are added to pages.
 */
public class AllocatTaskActivity extends TitleBarActivity implements View.OnClickListener {
	
	ViewPager pager;
	
	TextView allocatingTab;
	TextView allocatedTab;
	
	ArrayList<TaskListFragment> pages;
	int highlightColor = Color.rgb(0xff, 100, 8);
	
	@Override
	void setLayout() {
		setContentView(R.layout.activity_allocttask);
		setTitleText("我的任务");
	}

	@Override
	void bindViews() {
		pager = (ViewPager) findViewById(R.id.vPager);
		
		allocatingTab = (TextView) findViewById(R.id.textAllocatingTask);
		allocatedTab = (TextView) findViewById(R.id.textAllocatedTask);
		
	}

	@Override
	void bindListeners() {
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		
		allocatedTab.setOnClickListener(this);
		allocatingTab.setOnClickListener(this);
	}

	@Override
	void initData() {
		// A new list is built on each initData call, so the pages are always new fragment
		// instances.
		pages = new ArrayList<TaskListFragment>();
		
		AllocatingTaskFragment fragment1 = new AllocatingTaskFragment();
		AllocatedTaskFragment fragment2 = new AllocatedTaskFragment();
		pages.add(fragment1);
		pages.add(fragment2);
		
		pager.setAdapter(new CakePagerAdapter(getSupportFragmentManager(), pages));
		pager.setCurrentItem(0);
		
		// Tab 0 is highlighted directly instead of waiting for a page-change callback. Each page
		// loads its own tasks once its view exists.
		selectTab(0);

	}

	/**
	 * Colours tab pos with the highlight and the other tab black. A pos other than 0 or 1 changes
	 * nothing.
	 */
	void selectTab(int pos) {
		int highLightColor = Color.rgb(0xff, 100, 8);
		switch (pos) {
		case 0:
			allocatingTab.setTextColor(highLightColor);
			allocatedTab.setTextColor(Color.BLACK);
			break;
		case 1:
			allocatingTab.setTextColor(Color.BLACK);
			allocatedTab.setTextColor(highLightColor);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Only the pager page is set here; selectTab is not called directly.
		switch (view.getId()) {
		case R.id.textAllocatingTask:
			pager.setCurrentItem(0);
			break;
		case R.id.textAllocatedTask:
			pager.setCurrentItem(1);
			break;
		}
		
	}

}
