/*
 * Grid cells for cakes. Each cell is sized to a square from half the screen width, shows the cake
 * picture, name, current price, struck-through original price and sold count, and is reused
 * through a holder tag.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.DensityUtils;

public class CakeAdapter extends BaseListAdapter<Cake> {

	/**
	 * Colors are resolved once, when the adapter is constructed.
	 */
	private int grayColor = AppUtils.getColor(R.color.textcolor_gray);
	private int blackColor = AppUtils.getColor(R.color.textcolor_black);

	public CakeAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup container) {
		CakeHolder holder;
		if (convertView == null) {
			holder = new CakeHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_item_cake, container, false);
			// Half the screen width minus 10dp gives the square side. Example: on a 1080 px
			// screen, if dpToPx returns 30, each cell is 510 x 510 px.
			int screenWidth = AppUtils.getScreenWidth() / 2;
			int padding = DensityUtils.dpToPx(activity, 10.0F);
			// Layout params are set only on a newly inflated cell; recycled cells keep the size
			// given at inflation.
			convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth - padding,
					screenWidth - padding));
			holder.image = (ImageView) convertView.findViewById(R.id.cakeImg);
			holder.name = (TextView) convertView.findViewById(R.id.cakeName);
			holder.cutPrice = (TextView) convertView
					.findViewById(R.id.textCutPrice);
			holder.price = (TextView) convertView
					.findViewById(R.id.textCakePrice);
			holder.count = (TextView) convertView.findViewById(R.id.textCount);
			holder.desc = (TextView) convertView.findViewById(R.id.cakeDesc);
			convertView.setTag(holder);
		} else {
			holder = (CakeHolder) convertView.getTag();
		}

		Cake cake = items.get(position);
		imageLoader.displayImage(cake.getPic(), holder.image,
				AppUtils.getCakeOptions());
		holder.name.setText(cake.getName());
		// cutPrice shows getPrice, and the price view shows the original price, which is struck
		// through below.
		holder.cutPrice.setText(cake.getPrice());
		holder.price.setText("" + cake.getOrigin_price());
		// Strike-through plus anti-aliasing, which strikes through the original price.
		holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// The text "已售" means "sold" and is followed by the sell amount.
		holder.count.setText("已售"+cake.getSell_amount());
		return convertView;
	}

	class CakeHolder {
		ImageView image;
		TextView name;
		TextView desc;
		TextView cutPrice;
		TextView price;
		TextView count;
	}
}
