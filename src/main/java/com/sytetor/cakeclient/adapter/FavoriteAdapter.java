/*
 * Turns Favorite entries into favor_item rows showing a shop logo, name, address and a
 * recommendation line. The adapter extends the raw BaseListAdapter, so getItem results are cast to
 * Favorite, and a view holder tagged on each row avoids repeated view lookups.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Favorite;
import com.sytetor.cakeclient.utils.AppUtils;

/**
 * Favorite，也就是收藏的列表
 *
 */
public class FavoriteAdapter extends BaseListAdapter {

	/**
	 * 创建收藏的列表
	 * @param context 当前在的activity环境
	 */
	public FavoriteAdapter(Context context) {
		super((Activity) context);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		Favorite favorite = (Favorite) getItem(position);

		FavoriteViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.favor_item, parent, false);
			holder = new FavoriteViewHolder();

			holder.logoView = (ImageView) convertView.findViewById(R.id.imageShopLogo);
			holder.nameView = (TextView) convertView.findViewById(R.id.textName);
			holder.addrView = (TextView) convertView.findViewById(R.id.textAddr);
			holder.recommendView = (TextView) convertView.findViewById(R.id.textRecommend);

			convertView.setTag(holder);
		} else {
			holder = (FavoriteViewHolder) convertView.getTag();
		}

		holder.nameView.setText("" + favorite.getName());
		holder.addrView.setText("地址：" + favorite.getAddr());
		try {
			// Any exception raised while starting the logo load is caught, so the row still
			// renders its text.
			imageLoader.displayImage(favorite.getLogo(), holder.logoView, AppUtils.getLogoImageOptions());
		} catch (Exception ex) {

		}

		String recommend = "推荐：";
		if (favorite.getRecommend() != null && !favorite.getRecommend().isEmpty()) {
			// Each recommendation is appended with a trailing space, so ["A", "B"] gives "推荐：A B
			// "; a null or empty list uses a fixed fallback sentence instead.
			for (String rec : favorite.getRecommend()) {
				recommend += rec + " ";
			}
		} else {
			recommend = "推荐：" + "这个店家很懒什么都没有推荐";
		}
		holder.recommendView.setText("" + recommend);

		return convertView;
	}

	/**
	 * 列表里的各种视图控制器
	 *
	 */
	private static class FavoriteViewHolder {
		ImageView	logoView;
		TextView	nameView;
		TextView	addrView;
		TextView	recommendView;
	}
}
