/*
 * Shows ad pictures in a Gallery, one square row per AdImage whose side equals the screen width,
 * with the image centred and loaded from the item's path.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.utils.AppUtils;

/**
 * 首页广告图片
 * 
 */
public class CakeImageAdapter extends BaseListAdapter<AdImage> {

	public CakeImageAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		AdViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new AdViewHolder();
			// Inflated with a null parent; the Gallery params set below give the row its size.
			convertView = activity.getLayoutInflater().inflate(R.layout.list_item_adsquareimage, null);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
			//设置广告图片大小
			int imageWidth = AppUtils.getScreenWidth();
			// Gallery.LayoutParams is used because these rows are laid out by a Gallery.
			convertView.setLayoutParams(new Gallery.LayoutParams(imageWidth, imageWidth));
			// The image gets the same square as its row; on a 1080px-wide screen both are 1080 by
			// 1080.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			viewHolder.imageView.setLayoutParams(lp);
			// Sizing happens only for new rows; recycled rows reuse their holder and keep this
			// size.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (AdViewHolder)convertView.getTag();
		}

		// The image loader replaces whatever a recycled row showed before.
		imageLoader.displayImage(items.get(position).getPath(), viewHolder.imageView, AppUtils.getAdImageOptions());
		return convertView;
	}


	class AdViewHolder{
		ImageView imageView;
	}

}
