/*
 * Fills a brand grid with IndexBrand logos loaded through the shared image loader, sizing each
 * cell from the screen width when it is first inflated. Recycled cells keep that size and a
 * BrandViewHolder in their tag; position 5 always becomes the "more" cell, and every other
 * position shows its brand's picture or the default logo.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.IndexBrand;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.DensityUtils;

/**
 * 
 * 品牌适配器
 * 
 */
public class BrandGridAdapter extends  BaseListAdapter<IndexBrand>{

	public BrandGridAdapter(Activity activity) {
		super(activity);
		// The base constructor already sets the same loader.
		this.imageLoader = AppUtils.getImageLoader();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// Read before the position check, so even position 5 must exist in items.
		IndexBrand brand = items.get(position);
		BrandViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new BrandViewHolder();
			// With a null parent the layout's root params are not applied; the sizes below are set
			// in code instead.
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_brand, null);
			viewHolder.brandImage = (ImageView) convertView.findViewById(R.id.brandImg);
			viewHolder.moreImage = (ImageView) convertView.findViewById(R.id.imageMore);
			viewHolder.frameImage = (ImageView) convertView.findViewById(R.id.frameImg);
			// Three columns, each losing 16dp for margins, with a height of 62% of the width. For
			// example, screen 1080px at density 3: 360 - 48 = 312px wide and 312 * 62 / 100 =
			// 193px high.
			int gridItemWidth = AppUtils.getScreenWidth() / 3;
			int marginWidth = DensityUtils.dipToPx(activity, 16.0F) ;
			int brandHeight = (gridItemWidth - marginWidth) * 62 / 100;
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(gridItemWidth - marginWidth, brandHeight);
			// One params object is shared by both images so that the frame always lines up with
			// the brand image.
			viewHolder.brandImage.setLayoutParams(lp);
			viewHolder.frameImage.setLayoutParams(lp);
			convertView.setTag(viewHolder);
		}else{
			// A recycled cell keeps the size computed when it was first inflated.
			viewHolder = (BrandViewHolder)convertView.getTag();
		}

		// The sixth cell (position 5) always shows the "more" image instead of a brand.
		if (position == 5) {
			// Visibility is set in both branches because a recycled cell may have been the "more"
			// cell or a brand cell before.
			viewHolder.brandImage.setVisibility(View.GONE);
			viewHolder.moreImage.setVisibility(View.VISIBLE);
		}else{
			viewHolder.brandImage.setVisibility(View.VISIBLE);
			viewHolder.moreImage.setVisibility(View.GONE);
			if (brand != null) {
				imageLoader.displayImage(brand.getPic(), viewHolder.brandImage,AppUtils.getBrandImageOptions());
			}else{
				// A null item falls back to the default shop logo.
				viewHolder.brandImage.setImageResource(R.drawable.logo_shop);
			}
		}


		return convertView;
	}


	class BrandViewHolder{
		ImageView brandImage;
		ImageView moreImage;
		ImageView frameImage;
	}


}
