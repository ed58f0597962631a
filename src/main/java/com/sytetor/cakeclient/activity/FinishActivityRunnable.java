/*
 * Closes the cake detail activity with no message; it is posted one second after a failed load.
 */
package com.sytetor.cakeclient.activity;

class FinishActivityRunnable implements Runnable {

	final CakeDetailSuccessListener listener;

	FinishActivityRunnable(CakeDetailSuccessListener cakeDetailSuccessListener) {
		listener = cakeDetailSuccessListener;
	}

	@Override
	public void run() {
		listener.activity.finish();
	}

}
