package com.sytetor.cakeclient.activity;

import android.app.Activity;
import android.view.View;

class PhotoConfirmClickListener implements android.view.View.OnClickListener {
	final PhotoPreviewActivity activity;
	
	PhotoConfirmClickListener(PhotoPreviewActivity host) {
		activity = host;
	}
	

	@Override
	public void onClick(View v) {
		// RESULT_OK tells the caller to use the previewed photo.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
