/*
 * Binds Cake items to list_item_cake rows: picture through the image loader, name, current price,
 * struck-through original price, sold count, and a shop line in which the shop name is black and
 * the short description gray. Colors are read once when the adapter is built; view lookups are
 * cached in a CakeViewHolder stored in each row's tag.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.utils.AppUtils;

/**
 * 用于蛋糕的列表显示
 *
 */
public class CakeListAdapter extends BaseListAdapter<Cake> {

	/**
	 * 灰色的字体颜色
	 */
	private int grayColor = AppUtils.getColor(R.color.textcolor_gray);
	
    /**
     * Color of the shop name part of the shop line, read once at construction.
     */
    private int blackColor = AppUtils.getColor(R.color.textcolor_black);

	/**
	 * 构建蛋糕列表
	 * @param context 当前在的activity环境
	 */
	public CakeListAdapter(Activity context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		CakeViewHolder holder;

		if (convertView == null) {
			holder = new CakeViewHolder();

			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_cake, parent, false);
			holder.cakeImg = (ImageView) convertView.findViewById(R.id.cakeImg);
			holder.nameView = (TextView) convertView.findViewById(R.id.cakeName);
            holder.cutPriceView = (TextView) convertView.findViewById(R.id.textCutPrice);
			holder.priceView = (TextView) convertView.findViewById(R.id.textCakePrice);
			holder.countView = (TextView) convertView.findViewById(R.id.textCount);
			holder.descView = (TextView) convertView.findViewById(R.id.cakeDesc);

			convertView.setTag(holder);
		} else {
			// A recycled row's holder is reused, and every field below is overwritten so no
			// earlier cake's data stays.
			holder = (CakeViewHolder) convertView.getTag();
		}

		// Bind data
		Cake cake = items.get(position);

		// The placeholder is set before loading so a recycled row does not keep the previous
		// cake's picture while the new one loads.
		holder.cakeImg.setImageResource(R.drawable.ad_cake);
		imageLoader.displayImage(cake.getPic(), holder.cakeImg,
				AppUtils.getImageOptions());

		holder.nameView.setText(cake.getName());
        // The current price goes here; priceView below shows the original price struck through.
        holder.cutPriceView.setText("￥" + AppUtils.formatPrice(cake.getPrice()));


		// A missing shop name is replaced by fixed text so that shop_name.length() below cannot
		// throw.
		String shop_name = cake.getShop_name();
		if(shop_name == null){
			shop_name = "未就收到店名参数";
		}
		// With no description, firstlen covers the whole shop name, so all of it is black.
		int firstlen = shop_name.length();
		String address = cake.getShort_desc();//店名 + 短描述
		if(address != null && address.length() > 0){
			// Example: name "AB" and description "xyz" give "AB | xyz" with firstlen 4. Black
			// covers "AB |", the space at index 4 has no span, and gray covers "xyz" from index 5.
			firstlen = (shop_name).length()+2;
			shop_name = shop_name + " | " + address;
		}
		SpannableString spannable = new SpannableString(shop_name);
		// Black runs from index 0 to firstlen; with SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the
		// span's end would also turn black.
		spannable.setSpan(new ForegroundColorSpan(blackColor),
				0, firstlen ,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		if(address != null && address.length() > 0){
			// The gray span is added only when there is a description, and it ends at the full
			// string length.
			spannable.setSpan(new ForegroundColorSpan(grayColor),
					firstlen+1, spannable.length() ,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		holder.descView.setText(spannable);


		holder.priceView.setText("￥" + AppUtils.formatPrice(cake.getOrigin_price()));//原始价格：未打折的价格
		// setFlags replaces all paint flags with strike-through and anti-aliasing, so every row's
		// price is crossed out.
		holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// The sell amount is appended as is, so a value of 12 shows "已售12".
		holder.countView.setText("已售" + cake.getSell_amount());

		return convertView;
	}

	/**
	 * 存放item里的控件
	 *
	 */
	class CakeViewHolder {
		ImageView cakeImg;
		TextView nameView;
		TextView descView;
        TextView cutPriceView;
		TextView priceView;
		TextView countView;
	}

}
