/*
 * Shows the shopping cart, backed by the OrderCart singleton. initData builds ShoppingCarModel
 * around the expandable list and registers a change listener on its adapter. refreshCart runs on
 * every resume to show the total price and to add or remove the list header and bottom panel
 * depending on whether the cart holds cakes. The confirm button hands off to the model's confirm
 * page, and the trash action button uses ClearCarClickListener.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.customview.CustomExpandableListView;
import com.sytetor.cakeclient.model.ShoppingCarModel;
import com.sytetor.cakeclient.order.OrderCart;

public class ShoppingCarActivity extends TitleBarActivity implements View.OnClickListener {

	private Button confirmButton;

	LinearLayout bottomPanel;

	private CustomExpandableListView carList;

	TextView totalView;

	ShoppingCarModel carModel;

	@Override
	void setLayout() {
		setContentView(R.layout.activity_shop_car);
		// Full width, with the height fitted to the content.
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	void bindViews() {
		carList = (CustomExpandableListView) findViewById(R.id.listOrderCake);
		confirmButton = (Button) findViewById(R.id.buttonConfirm);
		bottomPanel = (LinearLayout) findViewById(R.id.shopCarPanel);

		// The total text view is looked up inside the bottom panel.
		totalView = (TextView) bottomPanel.findViewById(R.id.textTotal);

	}

	@Override
	void bindListeners() {
		setActionButton("", new ClearCarClickListener(this));
		confirmButton.setOnClickListener(this);
	}

	@Override
	void initData() {

		setTitleText("购物车");
		// Hides the back control with INVISIBLE, which keeps its space in the title bar.
		setBackVisibility(View.INVISIBLE);
		setActionBackgroundRes(R.drawable.trash);
		// Sets the first header here; refreshCart replaces or removes it later.
		carList.setHeaderView(getLayoutInflater().inflate(R.layout.group_title, carList, false));
		carModel = new ShoppingCarModel(this, carList);
		carModel.getCarAdapter().setOnCartChangedListener(new CarSizeSelectListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonConfirm:
			carModel.gotoConfirmPage();
			break;

		default:
			break;
		}

	}

	/**
	 * With an empty cart the list header is removed and the panel is made INVISIBLE, so it still
	 * takes up space. The header is set again when items return.
	 */
	final void refreshCart() {
		// The price is joined into the string in its default string form, between the currency
		// sign and the unit.
		totalView.setText("￥" + OrderCart.getInstance().getTotalPrice() + "元");

		if (OrderCart.getInstance().getCakes().size() > 0) {
			// A newly inflated header is set on each refresh while the cart holds cakes.
			carList.setHeaderView(getLayoutInflater().inflate(R.layout.group_title, carList, false));
			bottomPanel.setVisibility(View.VISIBLE);

		} else {
			carList.removeHeaderView();
			bottomPanel.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	protected void onResume() {
		// Runs before super.onResume, so the view matches the cart each time the screen returns.
		refreshCart();
		super.onResume();
	}
}
