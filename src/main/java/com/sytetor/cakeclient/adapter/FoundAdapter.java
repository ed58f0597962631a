/*
 * Shows "found" entries as rows with a background picture, a title and a status icon. The
 * constructor takes the image loader from AppUtils, and getItemView reuses a tagged
 * FoundViewHolder when a row is recycled.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Found;
import com.sytetor.cakeclient.utils.AppUtils;

/**
 * 显示“发现”列表信息
 *
 */
public class FoundAdapter extends BaseListAdapter<Found> {

	public FoundAdapter(Activity activity) {
		super(activity);
		imageLoader = AppUtils.getImageLoader();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		FoundViewHolder holder;

		if (convertView == null) {
			holder = new FoundViewHolder();
			// Inflated with a null parent, so layout parameters from the list are not applied to
			// the row root.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_item_found, null);
			holder.bgView = ((ImageView) convertView.findViewById(R.id.imgBg));
			holder.nameView = ((TextView) convertView.findViewById(R.id.textName));
			holder.statusView = ((ImageView) convertView.findViewById(R.id.imgStatus));

			convertView.setTag(holder);
		} else {
			holder = (FoundViewHolder) convertView.getTag();
		}

		Found found = getItem(position);
		imageLoader.displayImage(found.getPic(), holder.bgView, AppUtils.getFoundImageOptions());

		holder.nameView.setText(found.getTitle());

		// Status "1", "2" and "3" pick the begin, doing and over icons; any other value sets no
		// icon, so the view keeps the image it already had.
		switch(found.getStatus()) {
		case "1" :
			holder.statusView.setImageResource(R.drawable.ic_found_begin);
			break;
		case "2" :
			holder.statusView.setImageResource(R.drawable.ic_found_doing);
			break;
		case "3" :
			holder.statusView.setImageResource(R.drawable.ic_found_over);
			break;
		}


		return convertView;
	}

	class FoundViewHolder {
		ImageView	bgView;
		TextView	nameView;
		ImageView	statusView;
	}

}
