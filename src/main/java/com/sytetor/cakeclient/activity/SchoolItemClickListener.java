/*
 * Selects a school from the flat search-result list. The item at the tapped position in
 * schoolAdapter's item list is passed, together with the activity's schoolState, to the school
 * model's selectSchool.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sytetor.cakeclient.entity.School;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseSchoolActivity activity;
	SchoolItemClickListener(ChooseSchoolActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.schoolModel.selectSchool((School) activity.schoolAdapter.getItems().get(position), activity.schoolState);
	}
}
