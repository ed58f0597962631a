// Stand-in for the Umeng social SDK: UMSsoHandler, a platform handler registered by request code.
package com.umeng.socialize.sso;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public abstract class UMSsoHandler {

	/** Handlers by request code, shared by every UMSocialService. */
	public static final Map<Integer, UMSsoHandler> REGISTERED = new HashMap<>();

	private final Context context;
	private final String clientPackage;
	protected int requestCode;

	protected UMSsoHandler(Context context, String clientPackage, int requestCode) {
		this.context = context;
		this.clientPackage = clientPackage;
		this.requestCode = requestCode;
	}

	public void addToSocialSDK() {
		REGISTERED.put(requestCode, this);
	}

	public boolean isClientInstalled() {
		try {
			context.getPackageManager().getPackageInfo(clientPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Does nothing here, while Umeng's handler passes the activity result to the platform SDK to
	 * finish the sign-in.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
