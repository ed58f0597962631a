/*
 * Drives the app's shell screens under Robolectric against a StubServer that setUp starts fresh
 * for each test. Tests change the server's JSON data while holding the server's lock, to steer
 * what a screen receives. Clicks go through small helpers that perform the click and then take the
 * next intent Android was asked to start from TestSupport.nextStarted, which returns null when
 * nothing was started. openMain follows the launcher path from splash to MainActivity. What
 * screens persist is checked in the "cake_client" and "jpush" shared-preference files and in the
 * server's own arrays.
 */
package com.sytetor.cakeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sytetor.cakeclient.TestSupport.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytetor.cakeclient.activity.*;
import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.IndexBrand;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.requestentity.IndexData;
import com.sytetor.stubserver.StubServer;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Area A: splash, school choice, main shell, home, about, agreement, settings, feedback, shop texts, update. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
	/**
	 * This is reassigned whenever a test stops the server and starts a new one, so later steps
	 * always reach the live instance.
	 */
	private StubServer server;
	private CakeApplication app;

	@Before
	public void setUp() {
		server = TestSupport.server();
		app = (CakeApplication) RuntimeEnvironment.getApplication();
	}

	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Returns a fresh Gson copy of the server's school record, or null when no record has that id.
	 * A caller can therefore change the copy's id without touching the server's data.
	 */
	private School school(String id) {
		for (JsonElement e : server.db().getAsJsonArray("schools")) {
			if (id.equals(e.getAsJsonObject().get("id").getAsString())) return new Gson().fromJson(e, School.class);
		}
		return null;
	}

	private static String component(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** Clicks and returns the screen that the click asked Android to open. */
	private static Intent clickOpens(View v) {
		v.performClick();
		return TestSupport.nextStarted();
	}

	/**
	 * The position doubles as the item id, and no row view is passed.
	 */
	private static Intent itemOpens(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
		return TestSupport.nextStarted();
	}

	/** The launcher path with a saved school: splash, /index/home, Main with "index". */
	private MainActivity openMain(String schoolId) {
		app.setSchool(school(schoolId));
		TestSupport.start(SplashScreenActivity.class);
		return (MainActivity) TestSupport.start(TestSupport.nextStarted());
	}

	private static List<String> brandNames(IndexData index) {
		List<String> names = new ArrayList<>();
		for (IndexBrand b : index.getBrand_v102()) names.add(b.getName());
		return names;
	}

	@Test
	public void splashWithSavedSchoolLoadsItsHomeIntoMain() {
		app.setSchool(school("4"));
		SplashScreenActivity splash = TestSupport.start(SplashScreenActivity.class);
		Intent main = TestSupport.nextStarted();
		assertEquals(MainActivity.class.getName(), component(main));
		IndexData index = (IndexData) main.getSerializableExtra("index");
		assertEquals(Arrays.asList("麦香坊", "云朵烘焙", "花语蛋糕"), brandNames(index));
		assertEquals(3, index.getBoutique_v102().size());
		assertEquals(4, index.getRecommend_v102().size());
		// Splash finishes itself once it has handed over to Main.
		assertTrue(splash.isFinishing());

		// A school the server does not know: Main still opens, without index data.
		School gone = school("4");
		// Giving the copy id 99 makes a school the server has no home data for.
		gone.setId("99");
		app.setSchool(gone);
		TestSupport.start(SplashScreenActivity.class);
		main = TestSupport.nextStarted();
		assertEquals(MainActivity.class.getName(), component(main));
		assertNull(main.getSerializableExtra("index"));
	}

	@Test
	public void firstRunChoosesSchoolFromGroupedListAndSearch() {
		ChooseSchoolActivity chooser = TestSupport.start(ChooseSchoolActivity.class);
		ExpandableListView groups = (ExpandableListView) chooser.findViewById(R.id.listGroupSchool);
		ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		assertEquals(3, adapter.getGroupCount());
		assertEquals(Arrays.asList("北城", "南湖", "西山"), Arrays.asList(adapter.getGroup(0), adapter.getGroup(1), adapter.getGroup(2)));
		assertEquals(3, adapter.getChildrenCount(0));
		// On first load all three region groups start expanded.
		for (int g = 0; g < 3; g++) assertTrue(groups.isGroupExpanded(g));
		// Scrolling a title and a school off the top recycles their rows.
		groups.scrollListBy(groups.getChildAt(1).getBottom() + 1);
		assertEquals(2, groups.getFirstVisiblePosition());
		assertEquals(View.GONE, chooser.findViewById(R.id.topButton).getVisibility());
		assertEquals(View.GONE, chooser.findViewById(R.id.linearOld).getVisibility());
		// After the first successful load the list's version, "1", is stored.
		assertEquals("1", prefs("cake_client").getString("school_version", null));

		EditText search = (EditText) chooser.findViewById(R.id.editSchool);
		AdapterView<?> results = (AdapterView<?>) chooser.findViewById(R.id.listSchool);
		// The pinyin "nanhu" matches two schools, and the search results list replaces the grouped
		// list.
		search.setText("nanhu");
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals(View.GONE, groups.getVisibility());
		assertEquals(2, results.getAdapter().getCount());
		// A term with no match makes the imageShool view visible.
		search.setText("东海");
		assertEquals(View.VISIBLE, chooser.findViewById(R.id.imageShool).getVisibility());
		// Clearing the box on first run brings back the grouped list, with no "previous school" panel.
		search.setText("");
		assertEquals(View.VISIBLE, groups.getVisibility());
		assertEquals(View.GONE, chooser.findViewById(R.id.imageShool).getVisibility());
		assertEquals(View.GONE, chooser.findViewById(R.id.linearOld).getVisibility());

		// Picking 南湖大学 (group 南湖, first child) saves it and opens Main with its home content.
		groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		// Settling lets the home request that the pick triggers finish before the saved school and
		// the started intent are checked.
		TestSupport.settle();
		assertEquals("4", app.getSchool().getId());
		Intent main = TestSupport.nextStarted();
		assertEquals(MainActivity.class.getName(), component(main));
		assertEquals(Arrays.asList("麦香坊", "云朵烘焙", "花语蛋糕"), brandNames((IndexData) main.getSerializableExtra("index")));
		assertTrue(chooser.isFinishing());

		// A search result is picked the same way.
		chooser = TestSupport.start(ChooseSchoolActivity.class);
		((EditText) chooser.findViewById(R.id.editSchool)).setText("西山农业");
		itemOpens((AdapterView<?>) chooser.findViewById(R.id.listSchool), 0);
		TestSupport.settle();
		assertEquals("6", app.getSchool().getId());
	}

	@Test
	public void schoolListFallsBackToStoredTableWhenUnchangedOrUnreachable() {
		// This first start stores the school table and version "1".
		TestSupport.start(ChooseSchoolActivity.class);
		// The stored version goes along next time; the server sends no list for it, the stored table is shown.
		synchronized (server) {
			// Dropping the seventh school while the version stays "1" shows the stored table is
			// used: group 2 still counts two schools below.
			server.db().getAsJsonArray("schools").remove(6);
		}
		ChooseSchoolActivity chooser = TestSupport.start(ChooseSchoolActivity.class);
		ExpandableListAdapter adapter = ((ExpandableListView) chooser.findViewById(R.id.listGroupSchool)).getExpandableListAdapter();
		assertEquals(3, adapter.getGroupCount());
		assertEquals(2, adapter.getChildrenCount(2));

		// A new version replaces the stored list.
		synchronized (server) {
			server.db().addProperty("school_version", "2");
		}
		chooser = TestSupport.start(ChooseSchoolActivity.class);
		adapter = ((ExpandableListView) chooser.findViewById(R.id.listGroupSchool)).getExpandableListAdapter();
		// Once the server's version changes to "2", the new list without the dropped school
		// replaces the stored one.
		assertEquals(1, adapter.getChildrenCount(2));
		assertEquals("2", prefs("cake_client").getString("school_version", null));

		// Server unreachable: the stored table again.
		server.stop();
		try {
			chooser = TestSupport.start(ChooseSchoolActivity.class);
		} finally {
			server = TestSupport.server();
		}
		adapter = ((ExpandableListView) chooser.findViewById(R.id.listGroupSchool)).getExpandableListAdapter();
		assertEquals(3, adapter.getGroupCount());
		// The stored table is now the version-2 list, so group 2 still has one school.
		assertEquals(1, adapter.getChildrenCount(2));
	}

	@Test
	public void aNewSchoolListThatFailsToStoreIsAskedForAgain() {
		TestSupport.start(ChooseSchoolActivity.class);
		JsonObject school;
		synchronized (server) {
			server.db().addProperty("school_version", "2");
			school = server.db().getAsJsonArray("schools").get(0).getAsJsonObject();
			// A school without region_first makes the new list fail to store. The version then
			// stays "1", so the next start asks for the list again and stores it once the field is
			// restored.
			school.remove("region_first");
		}
		TestSupport.start(ChooseSchoolActivity.class);
		assertEquals("1", prefs("cake_client").getString("school_version", null));
		synchronized (server) {
			school.addProperty("region_first", "B");
		}
		ChooseSchoolActivity chooser = TestSupport.start(ChooseSchoolActivity.class);
		assertEquals(3, ((ExpandableListView) chooser.findViewById(R.id.listGroupSchool)).getExpandableListAdapter().getGroupCount());
		assertEquals("2", prefs("cake_client").getString("school_version", null));
	}

	@Test
	public void mainShowsFourTabsChecksVersionAndAsksBeforeExit() {
		// The listener is cleared and auto popup turned on so the agent's own prompt appears.
		// setCheckResult forces status 0 with a version "2.0" update whose package path points at
		// a stub image.
		UmengUpdateAgent.setUpdateListener(null);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UpdateResponse update = new UpdateResponse();
		update.version = "2.0";
		update.target_size = "5242880";
		update.updateLog = "修复已知问题";
		update.path = StubServer.BASE + "/img/red.png";
		UmengUpdateAgent.setCheckResult(0, update);
		MainActivity main = openMain("1");
		// force_update "0": the ordinary update check, whose own prompt shows.
		assertEquals("2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		Intent home = TestSupport.currentTab(main);
		assertEquals(HomeActivity.class.getName(), component(home));
		// School 1's home carries five brands.
		assertEquals(5, ((IndexData) home.getSerializableExtra("index")).getBrand_v102().size());
		assertTrue(((RadioButton) main.findViewById(R.id.radioHome)).isChecked());
		// The radio order ends on Home so the shell finishes back on its first tab. Each tab's
		// intent is also started, to check that the screen stays open.
		int[] radios = {R.id.radioCakes, R.id.radioMine, R.id.radioEvent, R.id.radioHome};
		Class<?>[] screens = {NiceActivity.class, UserCenterActivity.class, FoundActivity.class, HomeActivity.class};
		for (int i = 0; i < radios.length; i++) {
			main.findViewById(radios[i]).performClick();
			Intent tab = TestSupport.currentTab(main);
			assertEquals(screens[i].getName(), component(tab));
			// The Nice tab gets a "nice_home" extra whose value is the same string.
			if (i == 0) assertEquals("nice_home", tab.getStringExtra("nice_home"));
			assertFalse(TestSupport.start(tab).isFinishing());
		}

		// The first Back only warns (a second one within two seconds would end the process).
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void forcedUpdateShowsItsDialogAndDownloadProgress() {
		synchronized (server) {
			// With force_update "1", Main shows the app's own update dialog, which has a progress
			// bar, instead of the agent's popup.
			server.db().addProperty("force_update", "1");
		}
		UpdateResponse update = new UpdateResponse();
		update.version = "2.0";
		update.target_size = "5242880";
		update.updateLog = "修复已知问题";
		update.path = StubServer.BASE + "/img/red.png";
		UmengUpdateAgent.setCheckResult(0, update);
		openMain("1");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String content = ((TextView) dialog.findViewById(R.id.umeng_update_content)).getText().toString();
		// 5242880 bytes divided by 1,000,000 is shown as 5.24M.
		assertTrue(content, content.startsWith("最新版本：2.0\n安装包大小：5.24M\n\n\n修复已知问题"));
		ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.progressBar);
		assertEquals(View.GONE, bar.getVisibility());

		dialog.findViewById(R.id.umeng_update_id_ok).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The download runs on the stub's "stub-http-update" thread. Joining it, for at most ten
		// seconds, makes sure its progress callbacks are queued before the main looper is stepped.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("stub-http-update")) {
				try {
					t.join(10000);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}
		// Run the download's callbacks up to full progress; the end (install, then exit) is left unrun.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Tasks run one at a time and stop once the bar reads 100, with a cap of 200 so a stalled
		// download cannot loop forever.
		for (int i = 0; i < 200 && bar.getProgress() < 100; i++) looper.runOneTask();
		assertEquals(100, bar.getProgress());
		assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedUpdateDownloadInstallsNothingAndKeepsTheDialog() {
		synchronized (server) {
			server.db().addProperty("force_update", "1");
		}
		UpdateResponse update = new UpdateResponse();
		update.target_size = "5242880";
		// The package path does not exist on the stub, so the download fails.
		update.path = StubServer.BASE + "/img/missing.apk";
		UmengUpdateAgent.setCheckResult(0, update);
		openMain("1");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// No installer here: an install would throw instead of going on to exit the process.
		shadowOf(app).checkActivities(true);
		dialog.findViewById(R.id.umeng_update_id_ok).performClick();
		TestSupport.settle();
		// After the failed download the dialog is still showing, so the forced update stays in
		// front of the user.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void homeShowsIndexContentAndOpensItsTargets() {
		HomeActivity home = (HomeActivity) TestSupport.start(TestSupport.currentTab(openMain("1")));
		assertEquals("北城大学", text(home, R.id.textSchool));
		assertEquals(3, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());
		AdapterView<?> brands = (AdapterView<?>) home.findViewById(R.id.brandsGrid);
		ListAdapter grid = ((AbsListView) brands).getAdapter();
		// There are six cells for five brands. The last cell has no brand item and opens
		// ShopListActivity, as checked below.
		assertEquals(6, grid.getCount());
		assertEquals("麦香坊", ((IndexBrand) grid.getItem(0)).getName());
		assertEquals("可可工坊", ((IndexBrand) grid.getItem(4)).getName());
		assertNull(grid.getItem(5));
		AdapterView<?> cakes = (AdapterView<?>) home.findViewById(R.id.listNewGookds);
		assertEquals(5, cakes.getAdapter().getCount());

		// The brand at position 1 opens NiceActivity scoped to shop "2".
		Intent next = itemOpens(brands, 1);
		assertEquals(NiceActivity.class.getName(), component(next));
		assertEquals("2", next.getStringExtra("shop_id"));
		assertEquals(ShopListActivity.class.getName(), component(itemOpens(brands, 5)));
		next = itemOpens(cakes, 1);
		assertEquals(CakeDetailActivity.class.getName(), component(next));
		assertEquals(((Cake) cakes.getAdapter().getItem(1)).getId(), next.getStringExtra("cake_id"));
		// The search button opens NiceActivity without a shop_id, so it is not scoped to any shop.
		next = clickOpens(home.findViewById(R.id.buttonSearch));
		assertEquals(NiceActivity.class.getName(), component(next));
		assertNull(next.getStringExtra("shop_id"));

		// Ads by type: the banner's first slide (shop 1), the four recommend cells.
		ViewPager banner = (ViewPager) home.findViewById(R.id.viewPager);
		next = clickOpens(banner.getChildAt(0));
		assertEquals(NiceActivity.class.getName(), component(next));
		assertEquals("1", next.getStringExtra("shop_id"));
		next = clickOpens(home.findViewById(R.id.leftup));
		assertEquals("2", next.getStringExtra("shop_id"));
		next = clickOpens(home.findViewById(R.id.rightup));
		assertEquals(CakeDetailActivity.class.getName(), component(next));
		assertEquals("5", next.getStringExtra("cake_id"));
		next = clickOpens(home.findViewById(R.id.leftdown));
		assertEquals(FoundDetailActivity.class.getName(), component(next));
		assertEquals("1", next.getStringExtra("found_id"));

		// The activity ad and the four tiles need a login first.
		int[] tiles = {R.id.rightdown, R.id.linearBirth, R.id.linearFavor, R.id.linearOrder, R.id.linearMessage};
		Class<?>[] targets = {TakeReplaceMoneyActivity.class, BirthNoticeActivity.class, ChangeCouponsActivity.class,
				OrderCenterActivity.class, MsgActivity.class};
		for (int id : tiles) {
			next = clickOpens(home.findViewById(id));
			assertEquals(UserActivity.class.getName(), component(next));
			assertEquals("0", next.getAction());
		}
		TestSupport.login("1");
		for (int i = 0; i < tiles.length; i++) {
			assertEquals(targets[i].getName(), component(clickOpens(home.findViewById(tiles[i]))));
		}
		// After login the activity ad passes its AdImage to TakeReplaceMoneyActivity as the
		// "activity_ad" extra.
		next = clickOpens(home.findViewById(R.id.rightdown));
		AdImage ad = (AdImage) next.getSerializableExtra("activity_ad");
		assertEquals(StubServer.BASE + "/activity/voucher.html", ad.getUrl());
	}

	@Test
	public void homeAdCellTappedBeforeTheIndexLoadsOpensNothing() {
		School gone = school("6");
		gone.setId("99");
		app.setSchool(gone);
		// With an unknown school the home load fails, so the ad cells have no data behind them and
		// a tap starts nothing.
		HomeActivity home = TestSupport.start(HomeActivity.class, new Intent(app, HomeActivity.class));
		assertNull(clickOpens(home.findViewById(R.id.leftup)));
	}

	@Test
	public void homeWithoutIndexLoadsThroughPullHeaderAndRefreshes() {
		app.setSchool(school("6"));
		// An explicit null index extra makes the screen load its home data by itself.
		Intent intent = new Intent(app, HomeActivity.class).putExtra("index", (Serializable) null);
		HomeActivity home = TestSupport.start(HomeActivity.class, intent);
		ListAdapter grid = ((AbsListView) home.findViewById(R.id.brandsGrid)).getAdapter();
		assertEquals("甜心小屋", ((IndexBrand) grid.getItem(0)).getName());
		// School 6 has three brands, so cell 3 is the item-less trailing cell.
		assertNull(grid.getItem(3));
		assertEquals(3, ((AdapterView<?>) home.findViewById(R.id.listNewGookds)).getAdapter().getCount());

		// A shop starts serving the school: a pull on the page shows it.
		synchronized (server) {
			// Adding school 6 to the sixth shop's served schools gives the reload a fourth brand
			// and a fourth cake.
			server.db().getAsJsonArray("shops").get(5).getAsJsonObject().getAsJsonArray("schools").add("6");
		}
		pull(home.findViewById(R.id.mPullRefreshView));
		TestSupport.settle();
		grid = ((AbsListView) home.findViewById(R.id.brandsGrid)).getAdapter();
		assertEquals("森林面包", ((IndexBrand) grid.getItem(3)).getName());
		assertEquals(4, ((AdapterView<?>) home.findViewById(R.id.listNewGookds)).getAdapter().getCount());

		// A failed load says so and can be pulled again.
		School gone = school("6");
		gone.setId("99");
		app.setSchool(gone);
		pull(home.findViewById(R.id.mPullRefreshView));
		TestSupport.settle();
		assertEquals("获取数据失败，下拉刷新重新获取数据！", ShadowToast.getTextOfLatestToast());
		// After the failure the adapter still holds the earlier content; only the toast reports
		// the error.
		assertEquals("森林面包", ((IndexBrand) grid.getItem(3)).getName());
	}

	@Test
	public void homeRefreshShowsTheNewBanners() {
		HomeActivity home = (HomeActivity) TestSupport.start(TestSupport.currentTab(openMain("1")));
		synchronized (server) {
			// With the first banner removed, the new first slide is the one pointing at cake 3.
			server.db().getAsJsonArray("banners").remove(0);
		}
		pull(home.findViewById(R.id.mPullRefreshView));
		TestSupport.settle();
		ViewPager banner = (ViewPager) home.findViewById(R.id.viewPager);
		assertEquals(2, banner.getAdapter().getCount());
		Intent next = clickOpens(banner.getChildAt(0));
		assertEquals(CakeDetailActivity.class.getName(), component(next));
		assertEquals("3", next.getStringExtra("cake_id"));
	}

	@Test
	public void homeBannerTimerEndsWithTheScreen() throws InterruptedException {
		Intent tab = TestSupport.currentTab(openMain("1"));
		// The thread set is taken before the screen is built, so only threads started by it count.
		// "pool-" is the default name of executor threads.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, tab).setup();
		List<Thread> timers = new ArrayList<>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("pool-")) timers.add(t);
		}
		assertFalse(timers.isEmpty());
		// Each timer thread must have ended within five seconds of the screen being destroyed.
		home.destroy();
		for (Thread t : timers) {
			t.join(5000);
			assertFalse(t.getName(), t.isAlive());
		}
	}

	/**
	 * Fakes a pull-down: a press near the top, moves every 60 px down to 600 with times advanced
	 * to match, then a release at 600. The release is what hands over to the refresh.
	 */
	private static void pull(View view) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int y = 60; y <= 600; y += 60) view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
	}

	@Test
	public void changingSchoolFromHomeShowsTheNewSchoolsContent() {
		HomeActivity home = (HomeActivity) TestSupport.start(TestSupport.currentTab(openMain("1")));
		home.findViewById(R.id.textSchool).performClick();
		// Pausing home stands in for it losing focus to the chooser it asked for with a result.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
		ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(ChooseSchoolActivity.class.getName(), component(asked.intent));
		ChooseSchoolActivity chooser = (ChooseSchoolActivity) TestSupport.start(asked.intent);
		// A change of school shows the "previous school" panel with the current school's name.
		assertEquals(View.VISIBLE, chooser.findViewById(R.id.linearOld).getVisibility());
		assertEquals("北城大学", text(chooser, R.id.textSchool));
		// Clearing a search keeps the "previous school" panel of a change.
		EditText search = (EditText) chooser.findViewById(R.id.editSchool);
		search.setText("xishan");
		assertEquals(View.GONE, chooser.findViewById(R.id.linearOld).getVisibility());
		search.setText("");
		assertEquals(View.VISIBLE, chooser.findViewById(R.id.linearOld).getVisibility());

		// Draining the queue of started intents lets the next assert show that a pick made during
		// a change starts nothing new.
		while (TestSupport.nextStarted() != null) {
			// the chooser itself
		}
		ExpandableListView groups = (ExpandableListView) chooser.findViewById(R.id.listGroupSchool);
		groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)), 0);
		TestSupport.settle();
		assertNull(TestSupport.nextStarted());
		assertTrue(chooser.isFinishing());
		// The chooser's result is delivered and home is resumed, which is where it reloads for the
		// new school.
		shadowOf(home).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
		ListAdapter grid = ((AbsListView) home.findViewById(R.id.brandsGrid)).getAdapter();
		assertEquals("甜心小屋", ((IndexBrand) grid.getItem(0)).getName());
		assertNull(grid.getItem(3));
		assertEquals(3, ((AdapterView<?>) home.findViewById(R.id.listNewGookds)).getAdapter().getCount());
		assertEquals("西山农业大学", text(home, R.id.textSchool));
	}

	@Test
	public void aboutShowsVersionRegistersDeviceAndChecksForUpdate() {
		AboutActivity about = TestSupport.start(AboutActivity.class);
		assertEquals("关于甜果", text(about, R.id.topTv));
		assertEquals("v1.0", text(about, R.id.textVersion));
		// Opening About registers the device on the server, and the screen shows the id the server
		// assigned.
		JsonArray devices = server.db().getAsJsonArray("devices");
		assertEquals(1, devices.size());
		JsonObject device = devices.get(0).getAsJsonObject();
		assertEquals(device.get("id").getAsString(), text(about, R.id.textDevice));
		assertFalse(device.get("uid").getAsString().isEmpty());
		// The same device keeps its record.
		TestSupport.start(AboutActivity.class);
		assertEquals(1, devices.size());

		about.findViewById(R.id.linearUpdate).performClick();
		TestSupport.settle();
		assertEquals("当前版本已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void agreementPagesLoadByAction() {
		// Each row is an action, the expected title and the page file name. A null action falls
		// back to the user agreement page.
		String[][] pages = {{"service", "服务承诺", "service_commitment"}, {"question", "常见问题", "QA"},
				{"agreement", "用户协议", "user_agreement"}, {null, "用户协议", "user_agreement"}};
		for (String[] page : pages) {
			Intent intent = new Intent(app, AgreementActivity.class).setAction(page[0]);
			AgreementActivity a = TestSupport.start(AgreementActivity.class, intent);
			assertEquals(page[1], text(a, R.id.topTv));
			assertEquals("http://cake.example:8875/user_agreement/" + page[2] + ".html",
					shadowOf((WebView) a.findViewById(R.id.webAgreement)).getLastLoadedUrl());
		}
	}

	@Test
	public void settingsStoreSwitchesAndStopPushWhenAllOff() {
		SetActivity set = TestSupport.start(SetActivity.class);
		// customSwitch2 is sound and customSwitch3 is vibration, each stored as 0 or 1 under SOUND
		// and VIBRATION.
		View sound = set.findViewById(R.id.customSwitch2), vibration = set.findViewById(R.id.customSwitch3);
		sound.performClick();
		TestSupport.settle();
		assertEquals(0, prefs("cake_client").getInt("SOUND", -1));
		assertEquals(1, prefs("cake_client").getInt("VIBRATION", -1));
		assertEquals(0, app.getSoundMode());
		assertFalse(prefs("jpush").getBoolean("stopped", false));

		vibration.performClick();
		TestSupport.settle();
		assertEquals(0, prefs("cake_client").getInt("VIBRATION", -1));
		// With both off, push is marked stopped and both sub-rows are hidden.
		assertTrue(prefs("jpush").getBoolean("stopped", false));
		assertEquals(View.GONE, set.findViewById(R.id.rl_sound).getVisibility());
		assertEquals(View.GONE, set.findViewById(R.id.rl_vibration).getVisibility());

		// The master switch turns both on again and resumes push; the screen opens as it was left.
		set.findViewById(R.id.customSwitch1).performClick();
		TestSupport.settle();
		assertEquals(1, prefs("cake_client").getInt("SOUND", -1));
		assertEquals(1, prefs("cake_client").getInt("VIBRATION", -1));
		assertFalse(prefs("jpush").getBoolean("stopped", true));
		assertEquals(View.VISIBLE, set.findViewById(R.id.rl_sound).getVisibility());
		vibration.performClick();
		TestSupport.settle();
		// Reopening the screen shows the rows as last saved: vibration is off but its row is
		// visible, since sound is still on.
		set = TestSupport.start(SetActivity.class);
		assertEquals(View.VISIBLE, set.findViewById(R.id.rl_vibration).getVisibility());
		assertEquals(0, prefs("cake_client").getInt("VIBRATION", -1));
	}

	@Test
	public void feedbackNeedsFiveCharactersThenIsStored() {
		SuggestionActivity screen = TestSupport.start(SuggestionActivity.class);
		EditText content = (EditText) screen.findViewById(R.id.editContent);
		content.setText("很好吃");
		// Three characters leave 197 of a 200-character limit.
		assertEquals("197字", text(screen, R.id.textCount));
		screen.findViewById(R.id.buttonAction).performClick();
		TestSupport.settle();
		assertEquals("请输入不少于5个字的反馈哦！", ShadowToast.getTextOfLatestToast());
		// Too-short feedback never reaches the server, and the screen stays open.
		assertEquals(0, server.db().getAsJsonArray("feedbacks").size());
		assertFalse(screen.isFinishing());

		content.setText("蛋糕很好吃，送得也快");
		screen.findViewById(R.id.buttonAction).performClick();
		TestSupport.settle();
		JsonArray stored = server.db().getAsJsonArray("feedbacks");
		assertEquals(1, stored.size());
		assertEquals("蛋糕很好吃，送得也快", stored.get(0).getAsJsonObject().get("content").getAsString());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void announcementAndDeliveryAreaShowWhatTheyAreGiven() {
		// The extra key is "anouncement", spelled as the screen reads it.
		Intent intent = new Intent(app, AnnoucementActivity.class).putExtra("anouncement", "周一店休。");
		AnnoucementActivity notice = TestSupport.start(AnnoucementActivity.class, intent);
		assertEquals("公告", text(notice, R.id.topTv));
		assertEquals("周一店休。", text(notice, R.id.textAnoucement));

		// An ArrayList is used so the list can travel as a Serializable extra.
		intent = new Intent(app, AreaActivity.class).putExtra("area", new ArrayList<>(Arrays.asList("北城大学", "南湖大学")));
		AreaActivity area = TestSupport.start(AreaActivity.class, intent);
		assertEquals("配送", text(area, R.id.topTv));
		ListAdapter rows = ((AbsListView) area.findViewById(R.id.listArea)).getAdapter();
		assertEquals(2, rows.getCount());
		assertEquals("南湖大学", rows.getItem(1));
	}
}
