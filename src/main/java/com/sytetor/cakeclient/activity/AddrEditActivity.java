/*
 * Form for entering or editing a delivery address: name, address and phone, with a save action in
 * the title bar that AddrSaveClickListener handles. When started with the action edit, it fills
 * the three fields and addrId from the intent extras. Any other action leaves the form empty and
 * addrId null.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.widget.EditText;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.model.AddrEditModel;

public class AddrEditActivity extends TitleBarActivity {
	EditText nameEdit;
	EditText addrEdit;
	EditText phoneEdit;

	AddrEditModel model;

	String action;
	String addrId;

	@Override
	void setLayout() {
		setContentView(R.layout.activity_address_edit);
	}

	@Override
	void bindViews() {
		nameEdit = (EditText) findViewById(R.id.editName);
		addrEdit = (EditText) findViewById(R.id.editAddr);
		phoneEdit = (EditText) findViewById(R.id.editPhone);
	}

	@Override
	void bindListeners() {

		setActionButton("保存", new AddrSaveClickListener(this));
	}

	@Override
	void initData() {

		setTitleText("地址编辑");
		
		// The model is created only once, so running initData again keeps the existing model.
		if (model == null) {
			model = new AddrEditModel(this);
		}
		Intent intent = getIntent();
		action = intent.getAction();
		// 编辑 需要加载原来数据
		if ("edit".equals(action)) {
			addrId = "" + intent.getStringExtra("id");
			nameEdit.setText("" + intent.getStringExtra("name"));
			addrEdit.setText("" + intent.getStringExtra("addr"));
			phoneEdit.setText("" + intent.getStringExtra("phone"));

		}
	}

}
