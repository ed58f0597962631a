/*
 * Static helpers shared across the app: toasts, image loading options, screen metrics, price
 * formatting, version and device data, network and keyboard checks, and address form validation.
 * Helpers without a Context parameter use the CakeApplication instance through app(), so they work
 * from any screen once the application object exists. Each call builds its image options anew from
 * one private builder, and the sets differ only in their placeholder drawable. The many alias
 * getters forward to a few real ones, so changing one target changes every alias that points to
 * it.
 */
package com.sytetor.cakeclient.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap.Config;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sytetor.cakeclient.CakeApplication;
import com.sytetor.cakeclient.R;

import java.math.BigDecimal;

public class AppUtils {

	/**
	 * Asks CakeApplication on every call; nothing is cached here.
	 */
	private static Context app() {
		return CakeApplication.getInstance();
	}

	/** Shows the toast on the main thread, whichever thread calls. */
	public static void showToast(final String msg) {
		Runnable show = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(app(), msg, Toast.LENGTH_SHORT).show();
			}
		};
		// On the main thread the toast shows at once; from any other thread it is posted to the
		// main looper, since Toast needs a Looper thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			new Handler(Looper.getMainLooper()).post(show);
		}
	}

	/**
	 * Initialises the global ImageLoader with the default configuration only on the first call;
	 * later calls do nothing.
	 */
	public static void initImageLoader() {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app()));
		}
	}

	/**
	 * Callers need no separate init step, because initialisation is ensured before the loader is
	 * returned.
	 */
	public static ImageLoader getImageLoader() {
		initImageLoader();
		return ImageLoader.getInstance();
	}

	/** The same placeholder shows for an empty URI and for a failed load. */
	private static DisplayImageOptions options(int resId) {
		// RGB_565 drops alpha and halves memory per pixel compared with ARGB_8888. IN_SAMPLE_INT
		// downsamples by a whole-number factor while decoding. Images are cached on disk.
		return new DisplayImageOptions.Builder().bitmapConfig(Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).showImageForEmptyUri(resId)
				.cacheOnDisk(true).showImageOnFail(resId).build();
	}

	/**
	 * getDisplayOptions and getCakeOptions forward here, so a change affects all three.
	 */
	public static DisplayImageOptions getImageOptions() {
		return options(R.drawable.ad_cake);
	}

	public static DisplayImageOptions getDisplayOptions() {
		return getImageOptions();
	}

	public static DisplayImageOptions getCakeOptions() {
		return getImageOptions();
	}

	public static DisplayImageOptions getAdImageOptions() {
		return options(R.drawable.ad_default_1);
	}

	/**
	 * getLogoImageOptions, getBrandOptions and getBrandImageOptions all forward here.
	 */
	public static DisplayImageOptions getLogoOptions() {
		return options(R.drawable.logo_shop);
	}

	public static DisplayImageOptions getLogoImageOptions() {
		return getLogoOptions();
	}

	public static DisplayImageOptions getBrandOptions() {
		return getLogoOptions();
	}

	public static DisplayImageOptions getBrandImageOptions() {
		return getLogoOptions();
	}

	public static DisplayImageOptions getFoundImageOptions() {
		return options(R.drawable.ad_find);
	}

	public static DisplayImageOptions getReplaceMoneyOptions() {
		return options(R.drawable.pic_vouchers1);
	}

	/**
	 * getHeadImageOptions, getMaleHeadOptions and getBoyHeadOptions forward here, as the three
	 * female getters forward to getFemaleImageOptions.
	 */
	public static DisplayImageOptions getMaleImageOptions() {
		return options(R.drawable.ic_profile_boy);
	}

	public static DisplayImageOptions getHeadImageOptions() {
		return getMaleImageOptions();
	}

	public static DisplayImageOptions getMaleHeadOptions() {
		return getMaleImageOptions();
	}

	public static DisplayImageOptions getBoyHeadOptions() {
		return getMaleImageOptions();
	}

	public static DisplayImageOptions getFemaleImageOptions() {
		return options(R.drawable.ic_profile_girl);
	}

	public static DisplayImageOptions getFemaleHeadImageOptions() {
		return getFemaleImageOptions();
	}

	public static DisplayImageOptions getFemaleHeadOptions() {
		return getFemaleImageOptions();
	}

	public static DisplayImageOptions getGirlHeadOptions() {
		return getFemaleImageOptions();
	}

	public static int getScreenWidth() {
		return app().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return app().getResources().getDisplayMetrics().heightPixels;
	}

	/** Side of the square avatar crop: three quarters of the screen width. */
	public static int getImageSize() {
		// Integer arithmetic drops fractions: width 1080 gives 810, and 1081 gives 3243 / 4 = 810
		// too.
		return getScreenWidth() * 3 / 4;
	}

	public static int getHeadImageSize() {
		return getImageSize();
	}

	public static int getColor(int resId) {
		return app().getResources().getColor(resId);
	}

	/** Two decimals, e.g. "12.5" gives "12.50"; text that is no number is returned as given. */
	public static String formatPrice(String price) {
		try {
			// trim lets padded input parse. HALF_UP rounds 2.345 to 2.35 and 2.344 to 2.34. A null
			// price throws inside the try and comes back as null.
			return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return price;
		}
	}

	public static String getVersionName(Context context) {
		try {
			// Any lookup failure yields an empty string instead of an exception.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Model, Android release and app version name, comma separated. */
	public static String getDeviceInfo(Context context) {
		// A failed version lookup leaves a trailing comma, because getVersionName then returns an
		// empty string.
		return Build.MODEL + "," + Build.VERSION.RELEASE + "," + getVersionName(context);
	}

	public static boolean isWifi(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// False when offline, since the active network is then null, and false for any type other
		// than Wi-Fi, such as mobile data.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static void hideKeyboard(Activity activity) {
		// With no focused view there is no window token to use, so the keyboard is left alone.
		View view = activity.getCurrentFocus();
		if (view != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** Toasts the first empty or invalid field and returns false; true when all three are fine. */
	public static boolean checkAddressInfo(String name, String addr, String phone) {
		// The checks run in the order name, address, phone, so only the first problem is toasted.
		// Whitespace-only text counts as empty, and the phone is trimmed before
		// ValidateUtil.isMobile.
		if (name == null || name.trim().length() == 0) {
			showToast("请输入联系人");
		} else if (addr == null || addr.trim().length() == 0) {
			showToast("请输入地址");
		} else if (phone == null || !ValidateUtil.isMobile(phone.trim())) {
			showToast("请输入正确的手机号");
		} else {
			return true;
		}
		return false;
	}

	public static boolean checkInput(String name, String addr, String phone) {
		return checkAddressInfo(name, addr, phone);
	}
}
