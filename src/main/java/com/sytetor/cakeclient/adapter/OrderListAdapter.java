/*
 * Builds order rows for an order list: each Order shows its number, status, first product's name,
 * picture, unit and price, a quantity, and the order total. OrderViewHolder.bind decides whether
 * the option button shows, using the static OrderOptionModel the constructor creates, and attaches
 * a click listener for the order the row now shows. bind therefore only works after at least one
 * adapter has been constructed.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Order;
import com.sytetor.cakeclient.entity.OrderCake;
import com.sytetor.cakeclient.model.OrderCenterModel;
import com.sytetor.cakeclient.model.OrderOptionModel;
import com.sytetor.cakeclient.utils.AppUtils;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListAdapter extends BaseListAdapter{

	/**
	 * Static and replaced by every new adapter; OrderOptionClickListener reads it at click time,
	 * so clicks use the most recently built model.
	 */
	static OrderOptionModel optionModel;

	private OrderCenterModel orderModel;

	public OrderListAdapter( Context context,OrderCenterModel orderModel) {
		// The context is cast to Activity, so passing any other Context throws ClassCastException.
		super((Activity) context);
		this.orderModel = orderModel;
		optionModel = new OrderOptionModel(context);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// The raw BaseListAdapter type returns Object, so every item must be an Order.
		Order order = (Order) getItem(position);
		OrderViewHolder orderViewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_item, parent, false);
			orderViewHolder = new OrderViewHolder();
			orderViewHolder.optionButton = ((Button) convertView.findViewById(R.id.buttonOption));
			orderViewHolder.amountView = ((TextView) convertView.findViewById(R.id.textAmount));
			orderViewHolder.orderNumView = ((TextView) convertView.findViewById(R.id.textOrderNum));
			orderViewHolder.statusView = ((TextView) convertView.findViewById(R.id.textStatus));
			orderViewHolder.productNameView = ((TextView) convertView.findViewById(R.id.textProductName));
			orderViewHolder.sizeView = ((TextView) convertView.findViewById(R.id.textSize));
			orderViewHolder.totalView = ((TextView) convertView.findViewById(R.id.textTotal));
			orderViewHolder.priceView = ((TextView) convertView.findViewById(R.id.textPrice));
			orderViewHolder.imageView = ((ImageView) convertView.findViewById(R.id.imageGoods));
			convertView.setTag(orderViewHolder);
		} else {
			orderViewHolder = (OrderViewHolder) convertView.getTag();
		}

		// bind goes first and only touches the option button; the lines after it fill the text and
		// image views.
		orderViewHolder.bind(order);
		// Concatenation with "" turns a null order number or status into the text "null" instead
		// of throwing.
		orderViewHolder.orderNumView.setText("" + order.getOrder_num());
		orderViewHolder.statusView.setText("" + order.getStatus_name());
		// Only the first product is shown; an order with no products throws
		// IndexOutOfBoundsException.
		orderViewHolder.productNameView.setText("" + order.getProducts().get(0).getName());
		orderViewHolder.priceView.setText("￥" + AppUtils.formatPrice(order.getProducts().get(0).getPrice()));
		String activity_price = order.getProducts().get(0).getActivity_price();
        final String price = order.getProducts().get(0).getPrice();
		// A non-empty activity price overrides the plain price set above; otherwise the plain
		// price is shown.
		if(activity_price != null && !"".equals(activity_price)){
            orderViewHolder.priceView.setText("￥" + AppUtils.formatPrice(activity_price));
        }else{
            orderViewHolder.priceView.setText("￥" +AppUtils.formatPrice(price));
        }

		imageLoader.displayImage((order.getProducts().get(0).getPic()), orderViewHolder.imageView, AppUtils.getImageOptions());
		// An empty or null unit clears the size view, so a recycled row does not keep an earlier
		// unit.
		String size = order.getProducts().get(0).getUnit();
		if (size == null || size.equals("")) {
			orderViewHolder.sizeView.setText("");
		} else {
			orderViewHolder.sizeView.setText("" + order.getProducts().get(0).getUnit());
		}
		// A single product shows its quantity, such as "×2"; several products show "更多" instead.
		if ((order.getProducts().size() == 1))
			orderViewHolder.amountView.setText("×" + order.getProducts().get(0).getAmount());
		else {
			orderViewHolder.amountView.setText("更多");
		}
		// The total is the order's own total_price, not a sum of product prices.
		orderViewHolder.totalView.setText("￥" + AppUtils.formatPrice( order.getTotal_price()));

		return convertView;
	}
	/**
	 * 订单视图
	 */
	static class OrderViewHolder {
		ImageView imageView;
		TextView orderNumView;
		TextView statusView;
		TextView productNameView;
		TextView sizeView;
		TextView amountView;
		TextView priceView;
		TextView totalView;
		Button optionButton;

		/**
		 * Private constructor: holders are only created by the adapter's getItemView.
		 */
		private OrderViewHolder() {}

		/**
		 * 绑定数据
		 * @param order 要绑定的订单
		 */
		void bind(Order order){
			// Only the first button status is used, and it must parse as an integer or parseInt
			// throws.
			List<String> buttons = order.getButton_status();
            if (buttons != null && buttons.size() > 0) {
                // Made visible first; the empty-option branch below hides it again.
                this.optionButton.setVisibility(View.VISIBLE);
                String buttonStatus = buttons.get(0);
                int status = Integer.parseInt(buttonStatus);
                // The integer status is mapped to an option string by the shared model, and that
                // string then gives the button label through getOptionName.
                String option = optionModel.getOption(status);
                // An empty option name means no action for this status, so the button is hidden.
                if (!"".equals(option)) {
                    optionButton.setText(optionModel.getOptionName(option));
                    // A new listener on every bind, so a recycled button acts on the order it now
                    // shows.
                    optionButton.setOnClickListener(new OrderOptionClickListener(this, order, option));
                } else {
                    this.optionButton.setVisibility(View.GONE);
                }

            } else {
                // A null or empty status list hides the button, so a recycled row never shows an
                // earlier order's action.
                this.optionButton.setVisibility(View.GONE);
            }
		}
	}
}
