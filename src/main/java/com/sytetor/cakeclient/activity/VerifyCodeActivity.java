/*
 * Screen for entering a pickup code. A submit click sends the current user's id and token, the
 * "order_id" extra of the starting intent and the typed code to TaskModel.setCakePicked.
 * VerifyCodeSuccessListener handles the response.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.model.TaskModel;

/**
 * 取件验证码的校验界面 ----- 验证码的提交
 */
public class VerifyCodeActivity extends TitleBarActivity implements View.OnClickListener {

	EditText codeEdit;
	Button submitButton;
	TaskModel taskModel;

	@Override
	void setLayout() {
		this.setContentView(R.layout.activity_verifycode);
		this.setTitleText("验证取件码");
		taskModel = new TaskModel(this);
	}

	@Override
	void bindViews() {
		codeEdit = (EditText) this.findViewById(R.id.editCode);
		submitButton = (Button) this.findViewById(R.id.btnVerifyCode);
	}

	@Override
	void bindListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	void initData() {
		
	}

	@Override
	public void onClick(View v) {
		User user = app.getCurrentUser();
		String orderId = this.getIntent().getStringExtra("order_id");
		// The code is sent exactly as typed, with no trimming and no check for empty input.
		String code = codeEdit.getText().toString();
		taskModel.setCakePicked(user.getUser_id(), user.getToken(),
				orderId, code, new VerifyCodeSuccessListener(this));
	}
}
