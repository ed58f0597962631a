/*
 * Voucher list rows. Each row shows a picture, a title and a status label whose text and color
 * depend on the status code. The adapter uses AppUtils' shared image loader for the pictures.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.ReplaceMoney;
import com.sytetor.cakeclient.utils.AppUtils;

public class ReplaceMoneyAdapter extends BaseListAdapter<ReplaceMoney> {

	public ReplaceMoneyAdapter(Activity activity) {
		super(activity);
		// Replaces whatever loader the base constructor set, so pictures load through AppUtils'
		// loader.
		imageLoader = AppUtils.getImageLoader();
	}

	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup container) {
		ReplaceMoneyHolder holder;
		if (convertView == null) {
			holder = new ReplaceMoneyHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_item_replacemoney, null);
			holder.image = (ImageView) convertView.findViewById(R.id.imgBg);
			holder.title = (TextView) convertView
					.findViewById(R.id.textTitle);
			holder.status = (TextView) convertView
					.findViewById(R.id.textStatus);
			convertView.setTag(holder);
		} else {
			holder = (ReplaceMoneyHolder) convertView.getTag();
		}

		ReplaceMoney replaceMoney = getItem(position);
		imageLoader.displayImage(replaceMoney.getPic(), holder.image,
				AppUtils.getReplaceMoneyOptions());
		holder.title.setText(replaceMoney.getTitle());
		
		// The switch compares string values: "1" shows 已使用 (used) in gray, "2" shows 未使用 (unused)
		// in red, and "3" shows 已过期 (expired) in red. Any other value matches no case and leaves
		// the label's text and color as the view already had them.
		switch (replaceMoney.getStatus()) {
		case "1":
			holder.status.setText("已使用");
			holder.status.setTextColor(grayColor);
			break;
		case "2":
			holder.status.setText("未使用");
			holder.status.setTextColor(redColor);
			break;
		case "3":
			holder.status.setText("已过期");
			holder.status.setTextColor(redColor);
			break;
		}
		return convertView;
	}

	String defaultStatus = "1";
	/**
	 * Field initializers run before the constructor body, so both colors are parsed once per
	 * adapter.
	 */
	int grayColor = Color.parseColor("#858585");
	int redColor = Color.parseColor("#ff5252");

	class ReplaceMoneyHolder {
		ImageView image;
		TextView title;
		TextView status;
	}

}
