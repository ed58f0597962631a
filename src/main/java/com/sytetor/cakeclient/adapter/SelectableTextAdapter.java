/*
 * Shows a list of strings in which one row, chosen by position, carries a check icon on its right.
 * setSelectedPosition stores the choice and calls notifyDataSetChanged so the visible rows are
 * rebound and the icon moves.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytetor.cakeclient.R;

/**
 * 可以选择的列表
 */
public class SelectableTextAdapter extends BaseListAdapter<String> {

	/**
	 * Static, so all instances share one selection, and creating any new adapter resets it to the
	 * first row.
	 */
	private static int selectedPosition;//判定选择了哪个
	private Drawable checkedIcon;

	public SelectableTextAdapter(Activity activity) {
		super(activity);
		selectedPosition = 0;

		checkedIcon = activity.getResources().getDrawable(R.drawable.check_sel);
		// setCompoundDrawables draws nothing without bounds, so they are set once here to the
		// icon's minimum size.
		checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(),
				checkedIcon.getMinimumHeight());

	}

	/**
	 * 设置当前选择的位置
	 * @param position 当前位置
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		SelectableTextViewHolder holder;
		if (convertView == null) {

			holder = new SelectableTextViewHolder();

			convertView = inflater.inflate(R.layout.type_item, parent, false);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.textView);

			convertView.setTag(holder);

		} else {
			holder = (SelectableTextViewHolder) convertView.getTag();
		}

		// Rows that are not selected clear the icon explicitly, since a recycled row may still
		// carry it.
		if (selectedPosition == position) {
			holder.nameView.setCompoundDrawables(null, null, checkedIcon, null);

		} else {
			holder.nameView.setCompoundDrawables(null, null, null, null);

		}
		holder.nameView.setText("" + getItem(position).toString());

		return convertView;
	}

	/**
	 * 视图
	 *
	 */
	private static class SelectableTextViewHolder {
		TextView nameView;
	}

}
