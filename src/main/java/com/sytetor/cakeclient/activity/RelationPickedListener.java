/*
 * Receives a picked relation, closes the activity's relation popup and shows the relation's first
 * entry in the activity's text field, while the whole array is stored in relationType.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;

class RelationPickedListener extends CustomListener<String[]> {

	final BirthEditActivity activity;

	RelationPickedListener(BirthEditActivity birthEditActivity) {
		activity = birthEditActivity;
	}

	/**
	 * Pick results arrive here and run the same steps as a direct applyRelation call.
	 */
	@Override
	public void onSuccess(String[] relation) {
		applyRelation(relation);
	}

	public void applyRelation(String[] relation) {
		// relativePopup must be non-null here; the popup is dismissed before the text changes.
		activity.relativePopup.dismiss();
		// The whole array is kept, but only its first element is shown, so relation must hold at least
		// one entry.
		activity.relationType = relation;
		activity.relativeText.setText(activity
				.relationType[0]);
	}

}
