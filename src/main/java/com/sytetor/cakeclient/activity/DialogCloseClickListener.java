package com.sytetor.cakeclient.activity;

import android.view.View;

class DialogCloseClickListener implements android.view.View.OnClickListener {
	final ReplaceMoneyItemClickListener itemListener;
	final View dialogView;
	
	DialogCloseClickListener(ReplaceMoneyItemClickListener listener, View view) {
		itemListener = listener;
		dialogView = view;
	}
	
	@Override
	public void onClick(View v) {
		// Must be given the same inflated view that was passed to com.ab.util.AbDialogUtil.showDialog when the dialog
		// opened.
		com.ab.util.AbDialogUtil.removeDialog(dialogView);
	}

}
