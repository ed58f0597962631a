/*
 * Shows a paged, pull-to-refresh list of vouchers in one of two modes. When a cake_id extra is
 * present it lists vouchers usable for that product, shop, total price and unit. Otherwise it
 * lists the user's own vouchers, filtered by statusFilter, which is chosen from a drawer list.
 * loadFirstPage resets to page 1 and reports through listenerAll; loadNextPage requests the
 * current pageIndex through listenerPage. Listener classes that are set up in bindListeners drive
 * these calls.
 */
package com.sytetor.cakeclient.activity;

import android.support.v4.widget.DrawerLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.ReplaceMoneyAdapter;
import com.sytetor.cakeclient.adapter.SelectableTextAdapter;
import com.sytetor.cakeclient.api.VoucherRequest;
import com.sytetor.cakeclient.entity.ReplaceMoney;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_replacemoney)
public class ReplaceMoneyActivity extends TitleBarActivity {

	@ViewInject(R.id.mListView)
	ListView listView;

	@ViewInject(R.id.mPullRefreshView)
	AbPullToRefreshView pullRefreshView;

	@ViewInject(R.id.drawer_layout)
	DrawerLayout drawerLayout;

	@ViewInject(R.id.listType)
	ListView typeListView;

	@ViewInject(R.id.note_noinfo)
	LinearLayout noInfoLayout;

	ReplaceMoneyAdapter moneyAdapter;

	VoucherRequest moneyService;

	// 筛选列表各项对应的状态值
	String[] filterOptions = new String[] { "1", "3", "2" };
	SelectableTextAdapter filterAdapter;
	/**
	 * Status sent with the own-voucher request; it starts at "1", the value paired with the first
	 * filter item.
	 */
	String statusFilter = "1";
	/**
	 * Page number sent with each request; loadFirstPage sets it to 1, and loadNextPage sends it
	 * unchanged.
	 */
	int pageIndex;
	private String unit;

	@Override
	void initData() {
		setTitleText("代金券");

		// Reads the product-mode extras; the total price is read under the key "toal_price"
		// exactly as written.
		cakeId = getIntent().getStringExtra("cake_id");
		shopId = getIntent().getStringExtra("shop_id");
		totalPrice = getIntent().getStringExtra("toal_price");
		unit = getIntent().getStringExtra("unit");
		// In product mode the action button is cleared, because statusFilter is used only by the
		// own-voucher request.
		if(cakeId != null && !"".equals(cakeId)){
			setActionButton("", null);
		}
		moneyService = new VoucherRequest(this);
		moneyAdapter = new ReplaceMoneyAdapter(this);
		listView.setAdapter(moneyAdapter);

		filterAdapter = new SelectableTextAdapter(this); // 筛选条件列表
		List<String> itemList = new ArrayList<String>();
		// Items line up by position with filterOptions, so 全部 pairs with "1", 未使用 with "3" and 已使用
		// with "2".
		itemList.add("全部");
		itemList.add("未使用");
		itemList.add("已使用");
		filterAdapter.addItems(itemList);
		typeListView.setAdapter(filterAdapter);

		// The two listeners are kept apart so first-page and next-page results arrive at different
		// handlers.
		listenerAll = new ReplaceMoneyFirstPageListener(this);
		listenerPage = new ReplaceMoneyNextPageListener(this);

		loadFirstPage();
	}

	CustomListener<ArrayList<ReplaceMoney>> listenerAll;
	CustomListener<ArrayList<ReplaceMoney>> listenerPage;

	@Override
	void bindViews() {

	}

	@Override
	void bindListeners() {
		setActionButton("筛选", new DrawerToggleClickListener(this));
		listView.setOnItemClickListener(new ReplaceMoneyItemClickListener(this));
		typeListView.setOnItemClickListener(new FilterItemClickListener(this));
		pullRefreshView.setOnFooterLoadListener(new ReplaceMoneyFooterLoadListener(this));
		pullRefreshView.setOnHeaderRefreshListener(new ReplaceMoneyRefreshListener(
				this));
	}

	final void loadFirstPage() {
		pageIndex = 1;
		User user = this.app.getCurrentUser();
		String mobile = user.getAccount();
		// An account that is null or the literal text "null" is sent as an empty mobile number.
		if (mobile == null || "null".equals(mobile)) {
			mobile = "";
		}
		if (cakeId != null && !"".equals(cakeId)) { // 商品
			moneyService.fetchVoucherProducts(user.getUser_id(),
					user.getToken(), shopId, cakeId, pageIndex, totalPrice,
					unit, mobile, listenerAll);
		} else { // 我的优惠券
			moneyService.fetchVouchers(user.getUser_id(), user.getToken(),
					statusFilter, pageIndex, mobile, listenerAll);
		}
	}

	/**
	 * Requests the current pageIndex through listenerPage. It mirrors loadFirstPage except for the
	 * page reset.
	 */
	final void loadNextPage() {
		User user = this.app.getCurrentUser();
		String mobile = user.getAccount();
		if (mobile == null || "null".equals(mobile)) {
			mobile = "";
		}
		if (cakeId != null && !"".equals(cakeId)) { // 商品
			moneyService.fetchVoucherProducts(user.getUser_id(),
					user.getToken(), shopId, cakeId, pageIndex, totalPrice,
					unit, mobile, listenerPage);
		} else { // 我的优惠券
			moneyService.fetchVouchers(user.getUser_id(), user.getToken(),
					statusFilter, pageIndex, mobile, listenerPage);
		}
	}

	/**
	 * Starts as an empty string, so both the null check and the empty check treat a missing extra
	 * as own-voucher mode.
	 */
	String cakeId = "";
	String shopId = "";
	String totalPrice;
}
