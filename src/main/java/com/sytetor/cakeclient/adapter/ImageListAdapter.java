/*
 * Displays a list of image URLs, one picture per row, loading each through the image loader from
 * AppUtils rather than the inherited field. Rows reuse a tagged holder when recycled.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.utils.AppUtils;

public class ImageListAdapter extends BaseListAdapter<String> {

	public ImageListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ImageListViewHolder holder;
		if(convertView == null) {
			holder = new ImageListViewHolder();
			// Inflated without a parent, so the row root's layout parameters are not applied.
			convertView = inflater.inflate(R.layout.list_item_commentimage, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
			convertView.setTag(holder);
		} else {
			holder = (ImageListViewHolder) convertView.getTag();
		}

		// Each bind writes the URL to standard output before starting the load.
		System.out.println("image url:" + items.get(position));
		AppUtils.getImageLoader().displayImage(items.get(position), holder.imageView, AppUtils.getImageOptions());

		return convertView;
	}
	class ImageListViewHolder {
		ImageView imageView;
	}

}
