/*
 * List adapter for a cake's sizes with a count stepper on each row. Each row shows the unit, the
 * price and how many of that size of the current cake are in the shared OrderCart. On each bind
 * the minus and add buttons share one new CountClickListener. That listener updates the cart and
 * the row, then notifies the OnCountChangeListener set here. Counts appear only after setCake,
 * because rows skip the count while cake is null.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.PriceSize;
import com.sytetor.cakeclient.order.OrderCart;

public class PriceSizeCountAdapter extends BaseListAdapter<PriceSize> {

	public interface OnCountChangeListener {
		void onCountChanged(OrderCart cartManager);
	}

	OrderCart cartManager;
	Cake cake;
	/**
	 * This may stay null, in which case CountClickListener skips the notice.
	 */
	OnCountChangeListener countListener;
	
	public PriceSizeCountAdapter(Activity activity) {
		super(activity);
		this.cartManager = OrderCart.getInstance();
	}

	public void setCake(Cake cake) {
		this.cake = cake;
	}

	@Override
	protected View getItemView(final int position, View view,
			ViewGroup viewGroup) {
		CountHolder holder;
		View.OnClickListener listener;
		if (view == null) {
			holder = new CountHolder();
			view = LayoutInflater.from(activity).inflate(
					R.layout.list_item_pricesize, viewGroup, false);

			holder.sizeText = (TextView) view.findViewById(R.id.textSize);
			holder.originPriceText = (TextView) view.findViewById(R.id.orignPrice);
			holder.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.minusButton = (ImageView) view.findViewById(R.id.btnMinus);
			holder.countText = (TextView) view.findViewById(R.id.selectNum);
			holder.priceText = (TextView) view.findViewById(R.id.cakePrice);
			holder.addButton = (ImageView) view.findViewById(R.id.btnAdd);
			
			// One listener serves both buttons of the row. It is stored in the tag under the
			// R.id.btnMinus key, apart from the holder tag, and is replaced when the row is
			// recycled for another position.
			listener = new CountClickListener(this, position,
					holder.minusButton, holder.countText);
			
			view.setTag(R.id.btnMinus, listener);

			view.setTag(holder);
		} else {
			holder = (CountHolder) view.getTag();
			listener = new CountClickListener(this, position,
					holder.minusButton, holder.countText);
			view.setTag(R.id.btnMinus, listener);
		}

		PriceSize entity = items.get(position);
		// The price is shown unformatted with the yuan unit after it, so 128 shows as 128元.
		holder.priceText.setText(entity.getPrice() + "元");
		holder.sizeText.setText(entity.getUnit());

		// The icon is reset before the check, so a row recycled from a size that had items does
		// not keep the decrease icon.
		holder.minusButton.setImageResource(R.drawable.decrease1);
		// Without a cake the count text is not set, so the row keeps whatever text the view last
		// showed.
		if (this.cake != null) {
			int amount = cartManager.getCakeAmount(this.cake, entity);
			if (amount > 0) {
				holder.minusButton.setImageResource(R.drawable.decrease);
			} 
			holder.countText.setText(amount + "");
		}

		// Listeners are set on every bind, so taps act on this position and not on the one the row
		// was first created for.
		holder.minusButton.setOnClickListener(listener);
		holder.addButton.setOnClickListener(listener);

		return view;
	}
	
	public void setOnCountChangeListener(OnCountChangeListener listener) {
		this.countListener = listener;
	}

	class CountHolder {
		TextView sizeText;
		TextView priceText;
		TextView originPriceText;
		ImageView minusButton;
		TextView countText;
		ImageView addButton;
	}
}
