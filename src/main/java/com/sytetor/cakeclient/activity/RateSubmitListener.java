/*
 * Closes the rating screen after a successful submit.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;

class RateSubmitListener extends CustomListener {
	final RateActivity activity;

	RateSubmitListener(RateActivity host) {
		activity = host;
	}
	
	@Override
	public void onSuccess(){
		activity.finish();
	}

	
}
