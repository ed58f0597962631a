/*
 * List adapter that shows each Picker's name in a row built from list_item_student. The items list
 * and activity come from BaseListAdapter.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Picker;

public class PickerAdapter extends BaseListAdapter<Picker> {

	public PickerAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected View getItemView(int position, View view, ViewGroup viewGroup) {
		PickerHolder holder;
		// The holder caches the name view, so recycled rows skip findViewById.
		if (view == null) {
			holder = new PickerHolder();
			// The parent is passed for layout params but the row is not attached, because the list
			// attaches the row itself.
			view = LayoutInflater.from(activity).inflate(
					R.layout.list_item_student, viewGroup, false);

			holder.nameView = (TextView) view.findViewById(R.id.pickerName);
			
			view.setTag(holder);
		} else {
			holder = (PickerHolder) view.getTag();
		}

		Picker picker = items.get(position);
		holder.nameView.setText(picker.getName());
		return view;
	}

	class PickerHolder {
		TextView nameView;
	}
}
