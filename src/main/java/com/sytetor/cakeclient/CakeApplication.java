/*
 * Process-wide application object. onCreate publishes this instance for getInstance, opens the
 * private PREF_NAME preferences, starts JPush and sets its tag, then fills in default sound and
 * vibration modes. User, school and school version are stored as preference entries through
 * PreferenceHelper. city is kept only in memory and changes only when startLoading runs.
 * Activities register through addActivity and removeActivity, so exitApp and onTerminate can
 * finish all of them.
 */
package com.sytetor.cakeclient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.utils.JPushManager;
import com.sytetor.cakeclient.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class CakeApplication extends Application {
	/**
	 * Stays null until onCreate runs, so getInstance returns null before then.
	 */
	private static CakeApplication mApplication = null;

	private PreferenceHelper prefs;

	/**
	 * Activities kept in the order they were added; the ArrayList accepts duplicates, and
	 * removeActivity drops only the first match.
	 */
	private List<Activity> activities;

	/**
	 * Holds "-1" until startLoading copies the saved school's city id.
	 */
	private String city = "-1";

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first, so getInstance already returns this object to everything that onCreate
		// calls afterwards.
		mApplication = this;
		activities = new ArrayList<Activity>();
		prefs = new PreferenceHelper(mApplication, Constants.PREF_NAME,
				Context.MODE_PRIVATE);

		JPushInterface.setDebugMode(true);

		JPushInterface.init(this);

		JPushManager.setTag();

		initDefaultSettings();

	}

	public int getSoundMode() {
		return prefs.getInt(Constants.SOUND_KEY);
	}

	public int getVibrationMode() {
		return prefs.getInt(Constants.VIBRATION_KEY);
	}

	public static CakeApplication getInstance() {
		return mApplication;
	}

	public void setSchoolVersion(String version) {
		prefs.putString(Constants.SCHOOL_VERSION_KEY, version);
	}

	public String getSchoolVersion() {
		return prefs.getString(Constants.SCHOOL_VERSION_KEY);
	}

	public School getSchool() {
		return (School) prefs.getObject(Constants.SCHOOL_KEY);
	}

	public void setSchool(School school) {
		prefs.putObject(Constants.SCHOOL_KEY, school);
	}

	/** Loads the saved school's city id for getCity; "-1" (all regions) without one. */
	public void startLoading() {
		School school = getSchool();
		city = school == null || school.getCity_id() == null ? "-1" : school.getCity_id();
	}

	public String getCity() {
		return city;
	}

	public User getCurrentUser() {
		// getCurrentUser never returns null: with no stored user it returns a new blank User, and
		// that User is not written back.
		User user = (User) prefs.getObject(Constants.USER_KEY);
		if (user == null) {
			user = new User();
		}
		return user;
	}

	public void setUser(User user) {
		prefs.putObject(Constants.USER_KEY, user);
	}

	/**
	 * A stored -1 is taken to mean the setting was never saved and is replaced with MODE_ON; a
	 * saved MODE_OFF (0) is left as it is.
	 */
	private void initDefaultSettings() {
		if (-1 == prefs.getInt(Constants.SOUND_KEY)) {
			prefs.putInt(Constants.SOUND_KEY, Constants.MODE_ON);
		}
		if (-1 == prefs.getInt(Constants.VIBRATION_KEY)) {
			prefs.putInt(Constants.VIBRATION_KEY, Constants.MODE_ON);
		}
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every non-null tracked activity. If finishing throws, the stack trace is printed,
	 * and the finally block ends the process with System.exit(0) in every case.
	 */
	public void exitApp() {
		try {
			for (Activity activity : activities) {
				if (null != activity) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.exit(0);
		}

	}

	@Override
	public void onTerminate() {
		for (Activity activity : activities) {
			activity.finish();
		}
		super.onTerminate();
	}
}
