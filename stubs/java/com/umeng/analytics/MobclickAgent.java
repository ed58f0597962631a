// Stand-in for the Umeng analytics SDK: MobclickAgent, page session hooks (no-op, nothing is reported).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Records nothing, unlike Umeng, which times the page session.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
