/*
 * List adapter for a cake's size options. Each row shows the unit, the price and the original
 * price struck through, and checks the box of the row whose position equals selectedIndex. Both
 * prices are formatted with AppUtils.formatPrice and get the yuan sign in front.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.PriceSize;
import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.cakeclient.utils.AppUtils;

public class PriceSizeAdapter extends BaseListAdapter<PriceSize> {
	
	/**
	 * Starts at 0, so the first size is checked until setSelectedIndex is called. An index outside
	 * the list checks no row.
	 */
	int selectedIndex = 0;
	
	public interface OnSizeSelectListener {
		void onSizeSelected(OrderCart cartManager);
	}
	
	OrderCart cartManager;

	public PriceSizeAdapter(Activity activity) {
		super(activity);
		this.cartManager = OrderCart.getInstance();
	}

	/**
	 * Only stores the index. The check boxes change when rows are next bound by getItemView.
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}
	
	@Override
	protected View getItemView(final int position, View view,
			ViewGroup viewGroup) {
		SizeHolder holder;
		if (view == null) {
			holder = new SizeHolder();
			view = LayoutInflater.from(activity).inflate(
					R.layout.list_item_pricesize, viewGroup, false);
			
			holder.sizeText = (TextView) view.findViewById(R.id.textSize);
			holder.originPriceText = (TextView) view.findViewById(R.id.orignPrice);
			// The strike-through is set once at inflation and stays on the recycled view. setFlags
			// replaces the paint's previous flags, so anti-aliasing is set again with it.
			holder.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.priceText = (TextView) view.findViewById(R.id.cakePrice);
			holder.checkBox = (CheckBox) view.findViewById(R.id.select);

			view.setTag(holder);
		} else {
			holder = (SizeHolder) view.getTag();
		}
		
		PriceSize entity = items.get(position);
		holder.priceText.setText("￥" + AppUtils.formatPrice(entity.getPrice()));
		holder.sizeText.setText(entity.getUnit());
		holder.checkBox.setChecked(position == selectedIndex);
		holder.originPriceText.setText("￥" + AppUtils.formatPrice(entity.getOrigin_price()));
		
		return view;
	}
	
	
	class SizeHolder {
		TextView sizeText;
		TextView priceText;
		TextView originPriceText;
		CheckBox checkBox;
	}
}
