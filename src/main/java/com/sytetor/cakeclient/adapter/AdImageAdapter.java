/*
 * Fills list rows with advertisement images. Each row inflates a layout with a single ImageView,
 * keeps it in a holder set as the view tag, and loads the item's path with the ad display options.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.utils.AppUtils;

public class AdImageAdapter extends BaseListAdapter<AdImage> {

	public AdImageAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup container) {
		AdImageHolder holder;
		if (convertView == null) {
			holder = new AdImageHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.list_item_adimage, null);
			holder.image = (ImageView) convertView.findViewById(R.id.item_image);
			// Runs only when a new row is inflated, which is before that row's first displayImage;
			// recycled rows skip it.
			AppUtils.initImageLoader();
			convertView.setTag(holder);
		} else {
			holder = (AdImageHolder) convertView.getTag();
		}

		imageLoader.displayImage(items.get(position).getPath(), holder.image,
				AppUtils.getAdImageOptions());
		return convertView;
	}

	class AdImageHolder {
		ImageView image;
	}

}
