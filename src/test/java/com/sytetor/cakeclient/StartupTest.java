/*
 * Checks the first-start path: what process start writes to preferences, the splash screen's timed
 * hand-off to the guide, and the guide pager leading to the school choice. Before each test,
 * TestSupport.server resets the backend and SDK stubs. The tests then read state from the app's
 * "cake_client" preferences and the JPush stub's "jpush" preferences, and move time on the main
 * looper by hand.
 */
package com.sytetor.cakeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sytetor.cakeclient.activity.ChooseSchoolActivity;
import com.sytetor.cakeclient.activity.GuideActivity;
import com.sytetor.cakeclient.activity.SplashScreenActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	/**
	 * The Robolectric application cast to CakeApplication, so the tests can call onCreate again
	 * and read the sound and vibration modes.
	 */
	private CakeApplication app;

	@Before
	public void setUp() {
		TestSupport.server();
		app = (CakeApplication) RuntimeEnvironment.getApplication();
	}

	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void processStartSeedsSettingsAndRegistersPushTag() {
		// Runs whatever process start left queued on the main looper, so the tag registration has
		// finished before the preferences are read; server() set JPush timeouts to 0, so that call
		// stores its tag set.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, prefs("cake_client").getInt("SOUND", -1));
		assertEquals(1, prefs("cake_client").getInt("VIBRATION", -1));
		assertEquals(Collections.singleton("用户"), prefs("jpush").getStringSet("tags", null));

		// A value the user has chosen is kept on the next start.
		prefs("cake_client").edit().putInt("SOUND", 0).commit();
		// A second onCreate on the same preferences acts as the next process start: SOUND keeps
		// the user's 0 and VIBRATION keeps its seeded 1.
		app.onCreate();
		assertEquals(0, app.getSoundMode());
		assertEquals(1, app.getVibrationMode());
	}

	@Test
	public void firstRunSplashResetsAliasThenOpensGuide() {
		SplashScreenActivity splash = TestSupport.start(SplashScreenActivity.class);
		// By the time start has returned, which includes a settle, the splash screen has already
		// written an empty alias through the JPush stub.
		assertEquals("", prefs("jpush").getString("alias", null));
		// 2900 ms and then 200 ms bracket the splash delay: nothing has been started at 2.9 s, and
		// the guide has been started by 3.1 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(TestSupport.nextStarted());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(GuideActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void guideShowsEnterOnLastPageAndOpensSchoolChoice() {
		GuideActivity guide = TestSupport.start(GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		View enter = guide.findViewById(R.id.btn_enter);
		// Three pages, indices 0 to 2, and the enter button is visible only on index 2, the last
		// one.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.GONE, enter.getVisibility());
		pager.setCurrentItem(1);
		assertEquals(View.GONE, enter.getVisibility());
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		Intent next = TestSupport.nextStarted();
		assertEquals(ChooseSchoolActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(guide.isFinishing());
		// Starting the school-choice Intent proves that screen stays open rather than finishing
		// itself during setup.
		assertFalse(TestSupport.start(next).isFinishing());
	}
}
