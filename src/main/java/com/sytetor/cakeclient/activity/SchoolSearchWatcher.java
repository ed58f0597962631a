package com.sytetor.cakeclient.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SchoolSearchWatcher implements TextWatcher {
	
	final ChooseSchoolActivity activity;
	SchoolSearchWatcher(ChooseSchoolActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the edit box instead of s. Trimming makes whitespace-only input count as empty.
		String key = activity.searchEdit.getText().toString().trim();
		// An empty key restores the grouped list, tips and (with a saved school) old layout. Any
		// other key hides them and starts a new search on every change.
		if("".equals(key)) { // 如果为空
			activity.schoolListView.setVisibility(View.GONE);
			activity.emptyImage.setVisibility(View.GONE);
			activity.groupListView.setVisibility(View.VISIBLE);
			activity.tipsLayout.setVisibility(View.VISIBLE);
			activity.oldLayout.setVisibility(activity.schoolState == 1 ? View.VISIBLE : View.GONE);
		} else {
			activity.schoolListView.setVisibility(View.VISIBLE);
			activity.groupListView.setVisibility(View.GONE);
			activity.tipsLayout.setVisibility(View.GONE);
			activity.oldLayout.setVisibility(View.GONE);
			activity.schoolModel.findWhere(key, new SchoolSearchListener(this));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
