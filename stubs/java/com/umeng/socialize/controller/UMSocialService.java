// Stand-in for the Umeng social SDK: UMSocialService, a share board that hands the content to the platform's app,
// and a sign-in that no account answers.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {

	private final Config config = new Config();
	private final Map<SHARE_MEDIA, ShareContent> contents = new EnumMap<>(SHARE_MEDIA.class);
	private final Handler main = new Handler(Looper.getMainLooper());

	public Config getConfig() {
		return config;
	}

	public void setShareMedia(ShareContent content) {
		contents.put(content.media, content);
	}

	/** Lists the configured platforms; picking one hands that platform's content to its app. */
	public void openShare(Activity activity, boolean direct) {
		List<SHARE_MEDIA> shown = new ArrayList<>(config.platforms);
		String[] names = new String[shown.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = shown.get(i).name();
		}
		new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
			ShareContent content = contents.get(shown.get(which));
			if (content != null) {
				activity.startActivity(content.toIntent());
			}
		}).show();
	}

	/** No account exists here: the sign-in starts and is cancelled. */
	public void doOauthVerify(Context context, SHARE_MEDIA media, SocializeListeners.UMAuthListener listener) {
		main.post(() -> {
			listener.onStart(media);
			listener.onCancel(media);
		});
	}

	/** No account exists here: no profile data comes back. */
	public void getPlatformInfo(Context context, SHARE_MEDIA media, SocializeListeners.UMDataListener listener) {
		main.post(() -> {
			listener.onStart();
			listener.onComplete(-1, null);
		});
	}

	public static class Config {

		private List<SHARE_MEDIA> platforms = new ArrayList<>();

		public void setPlatforms(SHARE_MEDIA... media) {
			platforms = new ArrayList<>(Arrays.asList(media));
		}

		public void removePlatform(SHARE_MEDIA... media) {
			platforms.removeAll(Arrays.asList(media));
		}

		public UMSsoHandler getSsoHandler(int requestCode) {
			return UMSsoHandler.REGISTERED.get(requestCode);
		}
	}
}
