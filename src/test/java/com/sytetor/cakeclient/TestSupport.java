/*
 * Gives the tests and StartApp shared helpers for resetting the backend, waiting for asynchronous
 * work, logging a user in, and starting and capturing activities. server puts the StubServer and
 * the SDK stubs back to seed state, and each test calls it first. start builds an activity through
 * its whole Robolectric lifecycle and then calls settle, so results of requests made during
 * creation are already on screen. nextStarted and start(Intent) together follow the app from one
 * screen to the next. The state is JVM-wide: the server, the stubs' statics and the application
 * object.
 */
package com.sytetor.cakeclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.stubserver.StubServer;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The host's part for tests and the start: stand-in backend, request waiting, starting screens. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Starts the stand-in backend (once per JVM) and puts it and the stand-ins back to their seed state. */
	public static StubServer server() {
		StubServer server = StubServer.start();
		server.reset();
		// Resets the update, payment, social-account and push stubs that earlier tests may have
		// changed; with JPush timeouts at 0, alias and tag calls succeed and are stored.
		UmengUpdateAgent.setCheckResult(1, null);
		PayTask.setPaid(false);
		UMSocialService.clearAccounts();
		JPushInterface.setTimeouts(0);
		return server;
	}

	/** Runs the main looper until no stand-in request thread is left and nothing is queued. */
	public static void settle() {
		// At most 100 rounds, after which it returns quietly even if work remains. Each round runs
		// the main looper, then joins every live request thread for up to 10 s each. A joined
		// thread may have posted its result back to the looper, so a round only ends the loop when
		// it waited for no thread and the looper is idle.
		for (int round = 0; round < 100; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean waited = false;
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				String name = t.getName();
				// Threads are matched only by name prefix; the AbHttpUtil stub names its request
				// threads "stub-http-N".
				if (t.isAlive() && (name.startsWith("stub-http") || name.startsWith("alipay"))) {
					try {
						t.join(10000);
					} catch (InterruptedException e) {
						throw new RuntimeException(e);
					}
					waited = true;
				}
			}
			if (!waited && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
		}
	}

	/** Logs a seed user in as a finished login leaves it: a token the backend holds for them, the user stored. */
	public static User login(String userId) {
		StubServer server = StubServer.start();
		JsonObject user = null;
		// Reads and changes the server's db only while holding the server's lock, so other code
		// that locks the server doesn't see a half-made change.
		synchronized (server) {
			for (JsonElement e : server.db().getAsJsonArray("users")) {
				// The last matching seed user wins; userId must name one, or user is still null
				// and the next line throws NullPointerException.
				if (userId.equals(e.getAsJsonObject().get("user_id").getAsString())) user = e.getAsJsonObject();
			}
			user.addProperty("token", "token-" + userId);
		}
		// The stored User is parsed from the db object itself, so it carries the token just added
		// and matches what the backend holds.
		User stored = new Gson().fromJson(user, User.class);
		((CakeApplication) RuntimeEnvironment.getApplication()).setUser(stored);
		return stored;
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup runs create, start, resume and makes the window visible; settle then waits out any
		// requests those steps sent.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		settle();
		return controller.get();
	}

	public static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** The text of the TextView with this id on the screen. */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The text of the TextView with this id in the row or view. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The activity the app asked Android to start last, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the Intent the app handed to Android, as Android would. */
	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) {
		try {
			// The Intent must carry an explicit component; its class name is loaded directly, and
			// a name that isn't found becomes a RuntimeException.
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return start(screen, intent);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The Intent of the tab host's current tab, which the host starts as LocalActivityManager would. */
	public static Intent currentTab(Activity tabActivity) {
		TabHost tabHost = (TabHost) tabActivity.findViewById(android.R.id.tabhost);
		// Reads the content Intent from the current tab spec through Robolectric shadows; it
		// doesn't start that activity.
		return shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
	}

	/** Draws the screen into target/screens/NAME.png. */
	public static void capture(Activity activity, String name) {
		View root = activity.getWindow().getDecorView();
		// Before layout, the decor view's width and height are 0, so the capture falls back to 480
		// by 800 rather than creating an empty bitmap.
		int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// The mkdirs result is ignored; a directory that already exists is fine, and a failure
		// shows up as an exception from the stream below.
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
