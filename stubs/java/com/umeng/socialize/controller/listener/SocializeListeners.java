// Stand-in for the Umeng social SDK: SocializeListeners, the sign-in and profile callbacks.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public interface SocializeListeners {

	interface UMAuthListener {
		void onStart(SHARE_MEDIA media);

		void onError(SocializeException e, SHARE_MEDIA media);

		void onComplete(Bundle value, SHARE_MEDIA media);

		void onCancel(SHARE_MEDIA media);
	}

	interface UMDataListener {
		void onStart();

		void onComplete(int status, Map<String, Object> info);
	}
}
