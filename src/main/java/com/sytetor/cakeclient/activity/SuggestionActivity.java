/*
 * Feedback form: a text watcher follows the content box, and the "send" action button submits
 * through the feedback service.
 */
package com.sytetor.cakeclient.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.api.FeedbackApi;

public class SuggestionActivity extends TitleBarActivity {

	EditText contentEdit;
	TextView countView;
	/**
	 * Built with the activity when the instance is constructed, before setLayout creates any view.
	 */
	FeedbackApi suggestionService = new SuggestionSubmitRequest(this, this);

	@Override
	void setLayout() {
		setContentView(R.layout.activity_suggestion);
		setTitleText("意见及建议");
	}

	@Override
	void bindViews() {
		contentEdit = (EditText) findViewById(R.id.editContent);
		countView = (TextView) findViewById(R.id.textCount);
	}

	@Override
	void bindListeners() {
		contentEdit.addTextChangedListener(new SuggestionTextWatcher(this));
		setActionButton("发送", new SuggestionSubmitClickListener(this));
	}

	@Override
	void initData() {
	}

}
