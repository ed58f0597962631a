/*
 * Closes the photo preview without setting a result, so the caller gets the default
 * RESULT_CANCELED.
 */
package com.sytetor.cakeclient.activity;

import android.view.View;

class PhotoCancelClickListener implements android.view.View.OnClickListener{
	final PhotoPreviewActivity activity;
	
	PhotoCancelClickListener(PhotoPreviewActivity host) {
		activity = host;
	}
	
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
