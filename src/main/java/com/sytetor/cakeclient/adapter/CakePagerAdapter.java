package com.sytetor.cakeclient.adapter;

import android.support.v4.app.Fragment;
import com.sytetor.cakeclient.fragment.TaskListFragment;

import java.util.ArrayList;

/**
 * 任务列表分页适配器
 * 
 */
public class CakePagerAdapter extends  android.support.v4.app.FragmentPagerAdapter {

	/**
	 * Holds the caller's list itself, so changes to that list change the pages this adapter
	 * reports.
	 */
	ArrayList<TaskListFragment> fragments;

	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	/**
	 * Create a new adapter used by ViewPager.
	 * 
	 * @param fm
	 *            fragment manager
	 * @param fragments
	 *            pages of the adapter
	 */
	public CakePagerAdapter(android.support.v4.app.FragmentManager fm,
			ArrayList<TaskListFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	/**
	 * Get fragment item.
	 */
	public TaskListFragment getFragment(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
