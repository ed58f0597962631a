/*
 * Adapts a list of strings to rows of the school_item_2 layout, each showing one string in its
 * textSchool view; a SchoolViewHolder kept in the row's tag saves repeated findViewById calls when
 * the list recycles rows.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytetor.cakeclient.R;

/**
 * 
 * 学校列表适配器
 * 
 */
public class AreaAdapter extends BaseListAdapter<String> {

	public AreaAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		SchoolViewHolder viewHolder;
		if (convertView == null) {
			// Inflating against parent without attaching lets the layout's own width and height
			// params take effect.
			convertView = inflater.inflate(R.layout.school_item_2, parent, false);
			viewHolder = new SchoolViewHolder();
			viewHolder.schoolNameView = (TextView)convertView.findViewById(R.id.textSchool);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (SchoolViewHolder)convertView.getTag();
		}
		// Positions past the end give null from getItem().
		viewHolder.schoolNameView.setText(getItem(position));
		return convertView;
	}

	private static class SchoolViewHolder{
		TextView schoolNameView;
	}
}
