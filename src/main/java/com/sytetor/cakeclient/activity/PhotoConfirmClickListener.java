package com.sytetor.cakeclient.activity;

import android.view.View;

class PhotoConfirmClickListener implements android.view.View.OnClickListener {
	final PhotoPreviewActivity activity;
	
	PhotoConfirmClickListener(PhotoPreviewActivity host) {
		activity = host;
	}
	

	@Override
	public void onClick(View v) {
		// -1 is Activity.RESULT_OK, which tells the caller to use the previewed photo.
		activity.setResult(-1);
		activity.finish();
	}
}
