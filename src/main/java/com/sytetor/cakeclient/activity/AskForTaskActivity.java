/*
 * Form for applying to take delivery tasks: contact name, phone, school and a description. On
 * submit it sends these four values, together with the current user's id and token, through
 * TaskModel.applyDelivery. AskForTaskSuccessListener handles the result.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.model.TaskModel;

public class AskForTaskActivity extends TitleBarActivity implements
		View.OnClickListener {
	EditText nameEdit;
	EditText phoneEdit;
	EditText schoolEdit;
	EditText descEdit;
	Button submitButton;

	@Override
	void setLayout() {
		setContentView(R.layout.activity_askfortask);
		setTitleText("我的任务");
	}

	@Override
	void bindViews() {
		nameEdit = (EditText) findViewById(R.id.textName);
		phoneEdit = (EditText) findViewById(R.id.textPhone);
		schoolEdit = (EditText) findViewById(R.id.textSchool);
		descEdit = (EditText) findViewById(R.id.textDesc);

		submitButton = (Button) findViewById(R.id.btnSubmit);
	}

	@Override
	void bindListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	void initData() {
	}

	/**
	 * Every click that reaches here counts as a submit, because only the submit button has this
	 * listener. A new TaskModel is created for each click.
	 */
	@Override
	public void onClick(View view) {
		String contact = nameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String school = schoolEdit.getText().toString();
		String desc = descEdit.getText().toString();

		// Expects app.getCurrentUser() to return a user, whose id and token are sent with the request.
		User user = app.getCurrentUser();
		new TaskModel(this).applyDelivery(user.getUser_id(), user.getToken(),
				contact, phone, school, desc, new AskForTaskSuccessListener(this));
	}

}
