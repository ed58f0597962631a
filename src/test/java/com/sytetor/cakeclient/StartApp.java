/*
 * Drives the app screen by screen with no input, using TestSupport to start activities and wait
 * out backend work. Each round calls settle, which runs queued main-looper work and waits for
 * request threads, then asks nextStarted for the Intent the app last handed Android. A found
 * Intent goes to show and resets the quiet count. An empty poll instead moves the main looper's
 * clock on by one second. Ten empty polls in a row end the run, so delayed posts such as timed
 * screen changes still get their chance to fire.
 */
package com.sytetor.cakeclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the stand-in backend up, then the app launched as Android does — its
 * application and LAUNCHER activity — and each activity it asks for started in turn, each screen
 * saved under target/screens/. Asserts nothing; left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Screens shown so far; it prefixes each file name so the files sort in start order.
	 */
	private int count;

	@Test
	public void start() {
		TestSupport.server();
		Application app = RuntimeEnvironment.getApplication();
		show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		for (int quiet = 0; quiet < 10; ) {
			TestSupport.settle();
			Intent next = TestSupport.nextStarted();
			if (next != null) {
				show(next);
				quiet = 0;
			} else {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				quiet++;
			}
		}
	}

	private void show(Intent intent) {
		Activity screen = TestSupport.start(intent);
		// The third screen, if it were a GuideActivity, is saved as "03-GuideActivity"; %02d keeps
		// that order for up to 99 screens.
		String name = String.format("%02d-%s", ++count, screen.getClass().getSimpleName());
		TestSupport.capture(screen, name);
		System.out.println("screen: " + name);
		// A tab host's current tab is started from its own Intent and captured right after the
		// host, recursively if that tab is itself a tab host.
		if (screen instanceof TabActivity) {
			show(TestSupport.currentTab(screen));
		}
	}
}
