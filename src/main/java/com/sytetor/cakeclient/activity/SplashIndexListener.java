/*
 * Ends the splash screen once the index request returns, whatever the outcome. It puts the result
 * under the "index" extra, starts MainActivity with the splash's intent, and finishes the splash
 * so back does not return to it.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.IndexData;

import java.io.Serializable;

class SplashIndexListener extends CustomListener {
	final SplashScreenActivity activity;
	final Intent intent;
    SplashIndexListener(SplashScreenActivity activity,Intent intent){
    	super();
    	this.activity = activity;
    	this.intent = intent;
    }
    @Override
    public void onSuccess(Object indexData) {
        // The cast throws ClassCastException if the callback delivers anything other than an
        // IndexData.
        navigateToMain((IndexData) indexData);
    }

    public void navigateToMain(IndexData indexData) {
        intent.putExtra("index", indexData);
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public void onFailed() {
        // On failure MainActivity gets a null index. The Serializable cast picks the
        // putExtra(String, Serializable) overload, since a bare null would be ambiguous.
        intent.putExtra("index", (Serializable) null);
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
