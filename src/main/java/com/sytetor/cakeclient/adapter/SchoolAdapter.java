/*
 * Flat list of schools showing each item's region name. The base adapter is used without a type
 * argument, so each item is cast to School.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.School;

public class SchoolAdapter extends BaseListAdapter {

	public SchoolAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup container) {

		School region = (School) getItem(position);
		SchoolHolder holder;
		if (convertView == null) {
			// The container is passed with attachToRoot false, so the row keeps the layout params
			// from its XML.
			convertView = inflater.inflate(R.layout.school_item_1, container,
					false);
			holder = new SchoolHolder();
			holder.schoolName = (TextView) convertView
					.findViewById(R.id.textSchool);
			convertView.setTag(holder);
		} else {
			holder = (SchoolHolder) convertView.getTag();
		}

		// Concatenating with "" shows "null" for a missing region name.
		holder.schoolName.setText("" + region.getRegion_name());

		return convertView;
	}

	private static class SchoolHolder {
		TextView schoolName;
	}
}
