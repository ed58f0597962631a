// Stand-in for the Umeng social SDK: UMSocialService, a share board that hands the content to the platform's app, and a
// sign-in answered by the account that the platform's app holds on the device (none unless a test signs one in; with
// none, the sign-in is cancelled).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UMSocialService {

	/** Per platform: the signed-in account's uid, nick and avatar URL. */
	private static final Map<SHARE_MEDIA, String[]> ACCOUNTS = new EnumMap<>(SHARE_MEDIA.class);

	private final Config config = new Config();
	private final Map<SHARE_MEDIA, ShareContent> contents = new EnumMap<>(SHARE_MEDIA.class);
	private final Handler main = new Handler(Looper.getMainLooper());

	public Config getConfig() {
		return config;
	}

	public void setShareMedia(ShareContent content) {
		contents.put(content.media, content);
	}

	/** Lists the configured platforms; picking one hands that platform's content to its client app. */
	public void openShare(Activity activity, boolean direct) {
		List<SHARE_MEDIA> shown = new ArrayList<>(config.platforms);
		String[] names = new String[shown.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = shown.get(i).name();
		}
		new AlertDialog.Builder(activity).setItems(names, (d, which) -> share(activity, shown.get(which))).show();
	}

	/** Sends the content set for the platform (title, text and link, picture) to the platform's client. */
	private void share(Activity activity, SHARE_MEDIA media) {
		ShareContent c = contents.get(media);
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(media.client);
		if (c != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, c.title).putExtra(Intent.EXTRA_TEXT, c.content + "\n" + c.targetUrl);
			// Only a URL image reaches the intent, so a UMImage built from a drawable id is
			// dropped, though Umeng shares drawable images too.
			if (c.image != null && c.image.source instanceof String) {
				send.putExtra(Intent.EXTRA_STREAM, Uri.parse((String) c.image.source));
			}
		}
		activity.startActivity(send);
	}

	/** Signs an account in to the platform's client on this device, as its user would. */
	public static synchronized void setAccount(SHARE_MEDIA media, String uid, String nick, String pic) {
		ACCOUNTS.put(media, new String[] {uid, nick, pic});
	}

	public static synchronized void clearAccounts() {
		ACCOUNTS.clear();
	}

	private static synchronized String[] account(SHARE_MEDIA media) {
		return ACCOUNTS.get(media);
	}

	/** Grants a new access token for the signed-in account; with none, the sign-in starts and is cancelled. */
	public void doOauthVerify(Context context, SHARE_MEDIA media, SocializeListeners.UMAuthListener listener) {
		String[] account = account(media);
		main.post(() -> {
			listener.onStart(media);
			if (account == null) {
				listener.onCancel(media);
				return;
			}
			Bundle value = new Bundle();
			String token = UUID.randomUUID().toString().replace("-", "");
			value.putString("uid", account[0]);
			value.putString("access_token", token);
			value.putString(media == SHARE_MEDIA.SINA ? "access_key" : "openid", media == SHARE_MEDIA.SINA ? token : account[0]);
			listener.onComplete(value, media);
		});
	}

	/** The signed-in account's profile under the platform's keys (status 200); with none, no data comes back. */
	public void getPlatformInfo(Context context, SHARE_MEDIA media, SocializeListeners.UMDataListener listener) {
		String[] account = account(media);
		main.post(() -> {
			listener.onStart();
			if (account == null) {
				listener.onComplete(-1, null);
				return;
			}
			Map<String, Object> info = new HashMap<>();
			boolean weixin = media == SHARE_MEDIA.WEIXIN;
			info.put(weixin ? "openid" : "uid", account[0]);
			info.put(weixin ? "nickname" : "screen_name", account[1]);
			info.put(weixin ? "headimgurl" : "profile_image_url", account[2]);
			listener.onComplete(200, info);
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
