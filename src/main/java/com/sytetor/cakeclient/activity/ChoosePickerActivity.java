/*
 * Lists the delivery pickers for the order named by the "order_id" extra and assigns that order to
 * the picker tapped. setLayout creates taskModel, which both initData and onItemClick use to call
 * the server with the current user's id and token.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.PickerAdapter;
import com.sytetor.cakeclient.entity.Picker;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.model.TaskModel;

public class ChoosePickerActivity extends TitleBarActivity implements
		AdapterView.OnItemClickListener {

	ListView pickerListView;
	PickerAdapter pickerAdapter;

	@Override
	void setLayout() {
		this.setContentView(R.layout.activity_choosestudent);
		setTitleText("选择配送员");
		taskModel = new TaskModel(this);
	}

	@Override
	void bindViews() {
		pickerListView = (ListView) findViewById(R.id.mListView);
		pickerAdapter = new PickerAdapter(this);
		pickerListView.setAdapter(pickerAdapter);
	}

	@Override
	void bindListeners() {
		pickerListView.setOnItemClickListener(this);
	}

	TaskModel taskModel;

	@Override
	void initData() {
		User user = app.getCurrentUser();
		taskModel.getPickers(user.getUser_id(), user.getToken(),
				getIntent().getStringExtra("order_id"),
				new PickerListSuccessListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The result intent carries the chosen picker's name and is handed to
		// PickerSuccessListener along with the allocation request, rather than being returned
		// here.
		final Picker item = pickerAdapter.getItems().get(position);
		Intent result = new Intent();
		result.putExtra("picker_name", item.getName());
				
		User user = app.getCurrentUser();
		taskModel.allocteTask(
				user.getUser_id(),
				user.getToken(),
				getIntent().getStringExtra("order_id"), 
				item.getUser_id(),
				new PickerSuccessListener(this, result));
	}
}
