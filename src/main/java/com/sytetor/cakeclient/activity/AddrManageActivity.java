/*
 * Lists the user's addresses and lets them add a new one, either to view them or to pick one. The
 * intent action sets the title and is passed to AddrModel. AddrModel supplies the list adapter and
 * handles adding and loading addresses. The list is requested on every onResume, so returning from
 * another screen reloads it.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Address;
import com.sytetor.cakeclient.model.AddrModel;

import java.util.ArrayList;
import java.util.List;

public class AddrManageActivity extends TitleBarActivity implements View.OnClickListener {
	// 地址列表
	private ListView addrList;
	// 添加地址
	private RelativeLayout newAddrLayout;

	AddrModel model;

	private List<Address> addresses;

	String action = "";

	@Override
	void setLayout() {
		setContentView(R.layout.activity_my_address);
	}

	@Override
	void bindViews() {

		newAddrLayout = (RelativeLayout) findViewById(R.id.relativeNew);
		addrList = (ListView) findViewById(R.id.listAddress);

	}

	@Override
	void bindListeners() {

		addrList.setOnItemClickListener(new AddrItemClickListener(this));

		newAddrLayout.setOnClickListener(this);
	}

	@Override
	void initData() {
		// Action 4 means viewing. Every other value, null included, gives the selection title.
		action = getIntent().getAction();

		if ("4".equals(action)) { // 查看地址
			setTitleText("我的地址");
		} else {
			setTitleText("选择地址");
		}

		// 没有model就新建一个
		if (model == null) {
			model = new AddrModel(this, action);
		}
		// 没有地址list 就新建一个
		if (addresses == null) {
			addresses = new ArrayList<Address>();
		}

		// 设置listview的adapter
		addrList.setAdapter(model.getAddrAdpater());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 添加地址
		case R.id.relativeNew:
			model.addAddr();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// 请求地址列表
		model.requestAddrList();
		super.onResume();
	}

}
