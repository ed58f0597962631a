/*
 * Drives the delivery staff's task screens, the admin's picker assignment, the voucher web page
 * and its JavaScript bridge, push alias clearing on logout, and push messages and their
 * notifications, all under Robolectric against the local StubServer. Each test logs a user in by
 * id, starts a screen through TestSupport, performs clicks, then calls TestSupport.settle so
 * posted work and HTTP replies finish before it asserts. Tests check both the screens and the
 * server's JSON database. That database is read and edited only while holding the server's
 * monitor. The helpers at the end find pager pages, list rows and notifications, fake push
 * broadcasts and notification taps, and replay the page script's calls.
 */
package com.sytetor.cakeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sytetor.cakeclient.TestSupport.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytetor.cakeclient.activity.*;
import com.sytetor.cakeclient.adapter.CakePagerAdapter;
import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.receiver.OrderReceiver;
import com.sytetor.stubserver.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery staff's screens, the activity page, push registration, push messages and their notifications. */
@RunWith(RobolectricTestRunner.class)
public class StaffPushTest {
	/**
	 * Text color of the selected tab; the tests expect unselected tabs to turn Color.BLACK.
	 */
	private static final int ORANGE = Color.rgb(255, 100, 8);
	/**
	 * Recreated in setUp for every test, and reassigned by a test that stops it, so later helpers
	 * still reach a running server.
	 */
	private StubServer server;
	private CakeApplication app;

	/**
	 * Runs before every test, so each test starts logged out of nothing but with a new server,
	 * push timeouts at 0, and no order ids held in the receiver.
	 */
	@Before
	public void setUp() {
		server = TestSupport.server();
		app = (CakeApplication) RuntimeEnvironment.getApplication();
		// With 0, the logout test sees the alias cleared at once; a test that sets 1 sees it
		// cleared only after a minute.
		JPushInterface.setTimeouts(0);
		// Order ids of earlier messages live on in the receiver; any unhandled action drops them.
		new OrderReceiver().onReceive(app, new Intent("reset"));
	}

	// ---- delivery staff

	@Test
	public void pickerSeesTasksInThreeTabsThatFollowThePage() {
		// User 2 is the picker whose seeded tasks fill the three tabs: order 102 under new, 103
		// under doing, 104 under finished.
		TestSupport.login("2");
		TaskActivity tasks = TestSupport.start(TaskActivity.class);
		TextView newTab = tasks.findViewById(R.id.textNewTask), doingTab = tasks.findViewById(R.id.textDoingTask),
				doneTab = tasks.findViewById(R.id.textFinishedTask);
		// The new-task tab starts selected before any click.
		assertEquals(ORANGE, newTab.getCurrentTextColor());
		View row = row(tasks, 0, 0);
		assertEquals("麦香坊", text(row, R.id.shopName));
		assertEquals("102", text(row, R.id.orderId));
		assertEquals("北城路10号", text(row, R.id.takeAddr));
		assertEquals("北城大学 图书馆东门", text(row, R.id.sendAddr));
		assertEquals("2025-06-01 17:30", text(row, R.id.reachTime));
		assertEquals("配送员：小李", text(row, R.id.textPicker));
		// Cakes are inflated as child views of the row, so the count is the number of cake lines
		// in order 102.
		ViewGroup cakes = row.findViewById(R.id.listCake);
		assertEquals(2, cakes.getChildCount());
		assertEquals("经典鲜奶蛋糕", text(cakes.getChildAt(1), R.id.cakeName));
		assertEquals("x2", text(cakes.getChildAt(1), R.id.cakeNum));
		// A new task offers only taking the cake and calling the buyer.
		assertButtons(row, R.id.btnTakeCake, R.id.btnContactBuyer);

		doneTab.performClick();
		TestSupport.settle();
		// Clicking the finished tab moves the pager to item 2; settle lets the page-change
		// handling recolor the tabs.
		assertEquals(2, pager(tasks).getCurrentItem());
		assertEquals(ORANGE, doneTab.getCurrentTextColor());
		assertEquals(Color.BLACK, newTab.getCurrentTextColor());
		assertEquals("104", text(row(tasks, 2, 0), R.id.orderId));
		// Finished rows show none of the five buttons, so assertButtons gets no ids and expects an
		// empty list.
		assertButtons(row(tasks, 2, 0));

		pager(tasks).setCurrentItem(1); // a swipe ends here
		TestSupport.settle();
		assertEquals(ORANGE, doingTab.getCurrentTextColor());
		assertEquals(Color.BLACK, doneTab.getCurrentTextColor());
		assertEquals("103", text(row(tasks, 1, 0), R.id.orderId));
		assertButtons(row(tasks, 1, 0), R.id.btnContactBuyer, R.id.btnVerifyCode);

		// Pulling reloads what the backend now holds.
		synchronized (server) {
			JsonObject t = task("101");
			t.addProperty("packer_id", "2");
			t.addProperty("state", "2");
		}
		((com.ab.view.pullview.AbPullToRefreshView) page(tasks, 1).findViewById(R.id.mPullRefreshView)).headerRefreshing();
		TestSupport.settle();
		// Two rows now: the seeded 103 plus 101, which was moved in above.
		assertEquals(2, list(tasks, 1).getAdapter().getCount());
	}

	@Test
	public void failedTaskLoadKeepsRowsAndLetsTheListBePulledAgain() {
		TestSupport.login("2");
		TaskActivity tasks = TestSupport.start(TaskActivity.class);
		com.ab.view.pullview.AbPullToRefreshView pull = page(tasks, 0).findViewById(R.id.mPullRefreshView);
		// With the server down, the refresh request fails.
		server.stop();
		try {
			pull.headerRefreshing();
			TestSupport.settle();
		} finally {
			// In finally so that the field points at a live server even when the refresh throws.
			server = TestSupport.server();
		}
		// A zero scroll shows the pull header was pulled back after the failure, so the list can
		// be pulled again.
		assertEquals(0, pull.getScrollY());
		assertEquals(1, list(tasks, 0).getAdapter().getCount());
	}

	@Test
	public void adminChoosesAndRechoosesPickerForOwnShopsOrders() {
		// User 3 is an admin; only orders of the admin's own shop are listed.
		TestSupport.login("3");
		AllocatTaskActivity alloc = TestSupport.start(AllocatTaskActivity.class);
		assertEquals(ORANGE, ((TextView) alloc.findViewById(R.id.textAllocatingTask)).getCurrentTextColor());
		assertEquals(1, list(alloc, 0).getAdapter().getCount()); // order 105 is another shop's
		View row = row(alloc, 0, 0);
		assertEquals("101", text(row, R.id.orderId));
		// An order with no picker yet hides the picker label but keeps its space (INVISIBLE, not
		// GONE).
		assertEquals(View.INVISIBLE, row.findViewById(R.id.textPicker).getVisibility());
		assertButtons(row, R.id.btnChooseStud);

		row.findViewById(R.id.btnChooseStud).performClick();
		// The row starts the picker screen for a result; the intent carries the order id.
		ShadowActivity.IntentForResult choose = shadowOf(alloc).getNextStartedActivityForResult();
		assertEquals(ChoosePickerActivity.class.getName(), choose.intent.getComponent().getClassName());
		assertEquals("101", choose.intent.getStringExtra("order_id"));
		// pickFirst runs the picker screen itself and hands back its result, which is then
		// delivered to the admin screen as a real return would be.
		Intent result = pickFirst(choose.intent);
		shadowOf(alloc).receiveResult(choose.intent, Activity.RESULT_OK, result);
		assertEquals("配送员：小李", text(row(alloc, 0, 0), R.id.textPicker));
		// Choosing a picker moves the order to state 1 and records picker 2 on the server.
		synchronized (server) {
			assertEquals("1", str(task("101"), "state"));
			assertEquals("2", str(task("101"), "packer_id"));
		}

		alloc.findViewById(R.id.textAllocatedTask).performClick();
		TestSupport.settle();
		assertEquals(ORANGE, ((TextView) alloc.findViewById(R.id.textAllocatedTask)).getCurrentTextColor());
		View again = row(alloc, 1, 0);
		assertEquals("101", text(again, R.id.orderId));
		assertButtons(again, R.id.btnChooseStudAgain);
		again.findViewById(R.id.btnChooseStudAgain).performClick();
		ShadowActivity.IntentForResult rechoose = shadowOf(alloc).getNextStartedActivityForResult();
		// The mask keeps the low 16 bits, where a request started from a fragment keeps the code
		// the row chose, and drops any bits the fragment host adds.
		assertEquals(4, rechoose.requestCode & 0xffff);
		// Rechoosing goes through the same picker screen; its result names the chosen picker.
		assertEquals("小李", pickFirst(rechoose.intent).getStringExtra("picker_name"));
	}

	@Test
	public void pickerTakesCakeThenVerifiesPickupCode() {
		TestSupport.login("2");
		TaskActivity tasks = TestSupport.start(TaskActivity.class);
		// Taking the cake drops the row from the new list and moves the order to state 2 on the
		// server.
		row(tasks, 0, 0).findViewById(R.id.btnTakeCake).performClick();
		TestSupport.settle();
		assertEquals(0, list(tasks, 0).getAdapter().getCount());
		synchronized (server) {
			assertEquals("2", str(task("102"), "state"));
		}

		tasks.findViewById(R.id.textDoingTask).performClick();
		TestSupport.settle();
		View row = row(tasks, 1, 0);
		assertEquals("102", text(row, R.id.orderId));
		row.findViewById(R.id.btnVerifyCode).performClick();
		ShadowActivity.IntentForResult verify = shadowOf(tasks).getNextStartedActivityForResult();
		// The verify request uses code 5 in the low bits, the same masking as above.
		assertEquals(5, verify.requestCode & 0xffff);
		assertEquals("102", verify.intent.getStringExtra("order_id"));
		// Starts the very intent the row produced, so the order id it carries is the one verified.
		VerifyCodeActivity code = (VerifyCodeActivity) TestSupport.start(verify.intent);
		((EditText) code.findViewById(R.id.editCode)).setText("7315");
		code.findViewById(R.id.btnVerifyCode).performClick();
		TestSupport.settle();
		// On success the verify screen finishes with RESULT_OK and the server moves the order to
		// state 3.
		assertTrue(code.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
		synchronized (server) {
			assertEquals("3", str(task("102"), "state"));
		}
		// The result is delivered by hand with no data; the task screen reloads the doing list,
		// leaving only 103.
		shadowOf(tasks).receiveResult(verify.intent, Activity.RESULT_OK, null);
		TestSupport.settle();
		assertEquals(1, list(tasks, 1).getAdapter().getCount());
		assertEquals("103", text(row(tasks, 1, 0), R.id.orderId));
	}

	@Test
	public void wrongPickupCodeShowsMessageAndKeepsTheTask() {
		TestSupport.login("2");
		// Opened directly with the order id extra, without going through the task list.
		Intent intent = new Intent(app, VerifyCodeActivity.class).putExtra("order_id", "103");
		VerifyCodeActivity code = TestSupport.start(VerifyCodeActivity.class, intent);
		((EditText) code.findViewById(R.id.editCode)).setText("0000");
		code.findViewById(R.id.btnVerifyCode).performClick();
		TestSupport.settle();
		assertEquals("取件码错误", ShadowToast.getTextOfLatestToast());
		// A wrong code shows a toast and keeps the screen open; the order stays in state 2.
		assertFalse(code.isFinishing());
		synchronized (server) {
			assertEquals("2", str(task("103"), "state"));
		}
	}

	@Test
	public void contactBuyerAsksThenCalls() {
		TestSupport.login("2");
		TaskActivity tasks = TestSupport.start(TaskActivity.class);
		row(tasks, 0, 0).findViewById(R.id.btnContactBuyer).performClick();
		// The contact button shows a popup sheet rather than dialing at once.
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View sheet = popup.getContentView();
		assertEquals("确认呼叫13800000001", text(sheet, R.id.textPhone));
		sheet.findViewById(R.id.btnCall).performClick();
		Intent call = TestSupport.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://13800000001", call.getDataString());
		// Tapping call dismisses the sheet as well as starting the call.
		assertFalse(popup.isShowing());
	}

	@Test
	public void applyingAsDeliveryPersonPostsTheForm() {
		TestSupport.login("1");
		AskForTaskActivity ask = TestSupport.start(AskForTaskActivity.class);
		((EditText) ask.findViewById(R.id.textName)).setText("张三");
		((EditText) ask.findViewById(R.id.textPhone)).setText("13900000000");
		((EditText) ask.findViewById(R.id.textSchool)).setText("北城大学");
		((EditText) ask.findViewById(R.id.textDesc)).setText("课余时间");
		// The form is posted only on submit; the toast text confirms the server's reply.
		ask.findViewById(R.id.btnSubmit).performClick();
		TestSupport.settle();
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		synchronized (server) {
			// Reads the first stored application and checks the posted fields against it.
			JsonObject a = server.db().getAsJsonArray("delivery_applications").get(0).getAsJsonObject();
			assertEquals("1", a.get("user_id").getAsString());
			assertEquals("张三", a.get("name").getAsString());
			assertEquals("13900000000", a.get("phone").getAsString());
			assertEquals("课余时间", a.get("parttime_desc").getAsString());
		}
	}

	@Test
	public void incomeShowsTodayTotalAndWeekThenOpensTasks() {
		TestSupport.login("2");
		// Uses the device's current date, matching the done_time format the server stores.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		synchronized (server) {
			// Marking 103 finished today gives today a nonzero income.
			task("103").addProperty("state", "3");
			task("103").addProperty("done_time", today + " 09:30:00");
		}
		ProfitActivity profit = TestSupport.start(ProfitActivity.class);
		// Today's sum comes from task 103 alone; the total is larger, so it also counts earnings
		// from other days.
		assertEquals("5.00", text(profit, R.id.textToday));
		assertEquals("10.00", text(profit, R.id.textTotal));
		TableLayout week = profit.findViewById(R.id.tableWeek);
		// Seven rows, one per day, oldest first: the last row is today and earns ¥5.00.
		assertEquals(7, week.getChildCount());
		TableRow last = (TableRow) week.getChildAt(6);
		assertEquals(today, ((TextView) last.getChildAt(0)).getText().toString());
		assertEquals("￥5.00", ((TextView) last.getChildAt(1)).getText().toString());
		// The day before today has no finished task, so it shows zero.
		assertEquals("￥0.00", ((TextView) ((TableRow) week.getChildAt(5)).getChildAt(1)).getText().toString());

		profit.findViewById(R.id.buttonTask).performClick();
		assertEquals(TaskActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
	}

	// ---- the activity (H5) page

	@Test
	public void activityPageClaimsVoucherThroughTheBridge() throws Exception {
		TestSupport.login("1");
		// openActivityPage starts the page from the fourth recommend entry, whose activity id is
		// 1.
		TakeReplaceMoneyActivity page = openActivityPage();
		WebView web = page.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// The page loads the voucher HTML with type=0; the shared link uses type=1.
		assertEquals(StubServer.BASE + "/activity/voucher.html?type=0&id=1", url);
		// Fetches the same HTML to check that its script calls the bridge and posts to the receive
		// path.
		String html = http(url, null);
		assertTrue(html.contains("lianwei.clickOnAndroid()") && html.contains("\"/activity/receive\""));

		// The page's script reaches the app through the interface registered as "lianwei".
		Object bridge = shadowOf(web).getJavascriptInterface("lianwei");
		call(bridge, "clickOnAndroid");
		// For a logged-in user, the bridge answers by loading a javascript: URL that passes user
		// id and token to the page's sendRequest.
		assertEquals("javascript:sendRequest('1','token-1')", shadowOf(web).getLastLoadedUrl());
		// The page's sendRequest, as its script does it.
		String reply = http(StubServer.BASE + "/activity/receive", "user_id=1&token=token-1&id=1");
		// The server's reply is handed back to the app as the page would hand it back.
		call(bridge, "clickOnAndroidResult", reply);
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("恭喜！领取成功", text(done.getWindow().getDecorView(), R.id.tv_content1));
		synchronized (server) {
			JsonArray vouchers = server.db().getAsJsonArray("user_vouchers");
			// The claimed voucher is the last one appended for the user.
			JsonObject v = vouchers.get(vouchers.size() - 1).getAsJsonObject();
			assertEquals("1", v.get("user_id").getAsString());
			assertEquals("10元代金券", v.get("title").getAsString());
			assertEquals("2", v.get("status").getAsString());
			// The activity's stock reads 99 once the claim is counted.
			assertEquals("99", server.db().getAsJsonArray("activities").get(0).getAsJsonObject().get("stock").getAsString());
		}
		// The dialog's positive button leads to the voucher list screen, which must start without
		// error.
		done.findViewById(R.id.positiveButton).performClick();
		Intent vouchers = TestSupport.nextStarted();
		assertEquals(ReplaceMoneyActivity.class.getName(), vouchers.getComponent().getClassName());
		assertNotNull(TestSupport.start(vouchers));
	}

	@Test
	public void activityPageSendsLoggedOutUserToLoginAndShowsRefusals() throws Exception {
		// No login: the bridge sends the user to the login screen instead of calling the page.
		TakeReplaceMoneyActivity page = openActivityPage();
		Object bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("lianwei");
		call(bridge, "clickOnAndroid");
		Intent login = TestSupport.nextStarted();
		assertEquals(UserActivity.class.getName(), login.getComponent().getClassName());
		// The login intent carries "0" as its action.
		assertEquals("0", login.getAction());

		// The voucher count before the refused claim, compared afterwards to show nothing was
		// added.
		int held;
		synchronized (server) {
			// Stock at 0 makes the server refuse the claim.
			server.db().getAsJsonArray("activities").get(0).getAsJsonObject().addProperty("stock", "0");
			held = server.db().getAsJsonArray("user_vouchers").size();
		}
		TestSupport.login("1");
		call(bridge, "clickOnAndroidResult", http(StubServer.BASE + "/activity/receive", "user_id=1&token=token-1&id=1"));
		Dialog refused = ShadowDialog.getLatestDialog();
		assertEquals("代金券已被领完", text(refused.getWindow().getDecorView(), R.id.textContent));
		synchronized (server) {
			assertEquals(held, server.db().getAsJsonArray("user_vouchers").size());
		}
	}

	@Test
	public void sharingTheActivityPageOffersInstalledAppsAndSendsTheLink() {
		// Installing this package makes it one of the share targets the board offers.
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(wechat);
		TakeReplaceMoneyActivity page = openActivityPage();
		page.findViewById(R.id.buttonAction).performClick();
		AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
		// Only the installed app's two targets are listed, in this order.
		assertEquals(2, board.getListView().getAdapter().getCount());
		assertEquals("WEIXIN", board.getListView().getAdapter().getItem(0));
		assertEquals("WEIXIN_CIRCLE", board.getListView().getAdapter().getItem(1));
		shadowOf(board).clickOnItem(0);
		Intent sent = TestSupport.nextStarted();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.tencent.mm", sent.getPackage());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("快来领取甜心-蛋糕代金劵"));
		// The shared text ends with the page's link using type=1, unlike the loaded page's type=0.
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(StubServer.BASE + "/activity/voucher.html?type=1&id=1"));
	}

	// ---- push registration

	@Test
	public void logoutClearsPushAliasAndATimeoutRetriesAfterAMinute() {
		TestSupport.login("1");
		android.content.SharedPreferences jpush = prefs("jpush");
		// Seeds an alias so that clearing it can be observed.
		jpush.edit().putString("alias", "scjh_stu_1").commit();
		UserCenterActivity mine = TestSupport.start(UserCenterActivity.class);
		mine.findViewById(R.id.buttonExit).performClick();
		TestSupport.settle();
		// Logout leaves an empty alias rather than removing the key.
		assertEquals("", jpush.getString("alias", null));

		jpush.edit().putString("alias", "scjh_stu_1").commit();
		// With timeouts set to 1, the first attempt does not clear the alias, and a retry runs
		// later on the main looper.
		JPushInterface.setTimeouts(1);
		mine.findViewById(R.id.buttonExit).performClick();
		TestSupport.settle();
		assertEquals("scjh_stu_1", jpush.getString("alias", null));
		// At 59 seconds the retry has not run yet; by 61 seconds it has cleared the alias.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertEquals("scjh_stu_1", jpush.getString("alias", null));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("", jpush.getString("alias", null));
	}

	// ---- push messages and notifications

	@Test
	public void pushMessagesBecomeNotificationsOnlyForTheirUser() {
		TestSupport.login("1");
		// Arguments are type, target user id, message and extra JSON fields, which must begin with
		// a comma.
		push("2", "1", "小明的生日快到了", "");
		// A message for user 2 is dropped while user 1 is logged in.
		push("3", "2", "别人的代金券", "");
		// Type 5 with an empty user id is shown to whoever is logged in.
		push("5", "", "夏日鲜果季开始了", ",\"activity_id\":\"1\"");
		push("9", "1", "系统消息", "");
		List<Notification> shown = notifications();
		// Three of the four pushes are shown; notifications() orders them by id, which follows the
		// order they were posted.
		assertEquals(3, shown.size());
		assertEquals("小明的生日快到了", content(shown.get(0)));
		assertEquals("2", typeOf(shown.get(0)));
		assertEquals("夏日鲜果季开始了", content(shown.get(1)));
		assertEquals("5", typeOf(shown.get(1)));
		// The activity_id extra reaches the tap intent as found_id.
		assertEquals("1", shadowOf(shown.get(1).contentIntent).getSavedIntent().getStringExtra("found_id"));
		assertEquals("系统消息", content(shown.get(2)));

		// A blank user counts as logged out, so even a message addressed to user 1 is dropped.
		app.setUser(new com.sytetor.cakeclient.entity.User());
		push("2", "1", "已退出的用户", "");
		assertEquals(3, notifications().size());
	}

	@Test
	public void severalOrderChangesAreCountedInOneNotification() {
		TestSupport.login("1");
		// A single order change shows its own message under id 0.
		push("1", "1", "您的订单已接单", ",\"order_id\":\"11\"");
		assertEquals("您的订单已接单", content(shadowOf(manager()).getNotification(0)));
		push("1", "1", "您的订单配送中", ",\"order_id\":\"12\"");
		// A second change in a different order replaces id 0 with a counted summary, and keeps the
		// order tap type.
		assertEquals("您有2条订单状态变更", content(shadowOf(manager()).getNotification(0)));
		assertEquals("1", typeOf(shadowOf(manager()).getNotification(0)));
		// A notification is also posted under id 1.
		assertNotNull(shadowOf(manager()).getNotification(1));
	}

	@Test
	public void soundAndVibrationFollowTheSettings() {
		TestSupport.login("1");
		push("2", "1", "都开", "");
		// With no settings saved, both sound and vibration are on.
		assertEquals(Notification.DEFAULT_ALL, shadowOf(manager()).getAllNotifications().get(0).defaults);
		prefs("cake_client").edit().putInt("SOUND", 0).commit();
		push("3", "1", "静音", "");
		prefs("cake_client").edit().putInt("SOUND", 1).putInt("VIBRATION", 0).commit();
		push("1", "1", "不振动", ",\"order_id\":\"11\"");
		// Each setting turns off only its own flag: muting keeps vibration, and turning vibration
		// off keeps sound.
		int quiet = notification("静音").defaults, still = notification("不振动").defaults;
		assertEquals(0, quiet & Notification.DEFAULT_SOUND);
		assertTrue((quiet & Notification.DEFAULT_VIBRATE) != 0);
		assertEquals(0, still & Notification.DEFAULT_VIBRATE);
		assertTrue((still & Notification.DEFAULT_SOUND) != 0);
	}

	@Test
	public void eachNotificationKeepsItsOwnTapType() {
		TestSupport.login("1");
		push("1", "1", "订单", ",\"order_id\":\"11\"");
		push("2", "1", "生日", "");
		push("3", "1", "代金券", "");
		// Each notification's tap intent keeps its own push_type, so later pushes don't overwrite
		// earlier ones.
		assertEquals("1", typeOf(notification("订单")));
		assertEquals("2", typeOf(notification("生日")));
		assertEquals("3", typeOf(notification("代金券")));
	}

	@Test
	public void tappingNotificationsOpensTheirScreens() throws Exception {
		TestSupport.login("1");
		// Selects the first seeded school so that the screens opened below can load.
		app.setSchool(new Gson().fromJson(server.db().getAsJsonArray("schools").get(0), School.class));
		push("1", "1", "订单", ",\"order_id\":\"11\"");
		// One counted order opens its detail screen directly, with the order id.
		Intent detail = tap(shadowOf(manager()).getNotification(0));
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("11", detail.getStringExtra("order_id"));
		assertNotNull(TestSupport.start(detail));
		// A tap clears the counted orders: the next one again opens its detail.
		push("1", "1", "订单", ",\"order_id\":\"12\"");
		assertEquals("12", tap(shadowOf(manager()).getNotification(0)).getStringExtra("order_id"));
		// Two uncounted orders again give a summary, whose tap opens Main with action "25" and
		// then the order center.
		push("1", "1", "订单", ",\"order_id\":\"13\"");
		push("1", "1", "订单", ",\"order_id\":\"14\"");
		assertMainOpens(tap(shadowOf(manager()).getNotification(0)), "25", OrderCenterActivity.class);

		push("2", "1", "生日", "");
		push("3", "1", "代金券", "");
		push("4", "1", "订单提醒", "");
		push("5", "", "发现", ",\"activity_id\":\"1\"");
		push("5", "", "无活动", "");
		push("9", "1", "其它", "");
		// Each type maps to a Main action; Main then opens the matching screen.
		assertMainOpens(tap(notification("生日")), "26", BirthNoticeActivity.class);
		assertMainOpens(tap(notification("代金券")), "27", ReplaceMoneyActivity.class);
		assertMainOpens(tap(notification("订单提醒")), "25", OrderCenterActivity.class);
		Intent found = tap(notification("发现"));
		assertEquals(FoundDetailActivity.class.getName(), found.getComponent().getClassName());
		assertEquals("1", found.getStringExtra("found_id"));
		assertNotNull(TestSupport.start(found));
		// A type 5 push without activity_id, and a type 9 push, open Main with no action and no
		// further screen.
		assertMainOpens(tap(notification("无活动")), null, null);
		assertMainOpens(tap(notification("其它")), null, null);
	}

	@Test
	public void tapWithNoMainRunningStartsMainThatOpensTheScreen() throws Exception {
		TestSupport.login("1");
		app.setSchool(new Gson().fromJson(server.db().getAsJsonArray("schools").get(0), School.class));
		push("2", "1", "生日", "");
		// With no Main running, starting the tap's intent launches Main, which itself starts the
		// birthday screen.
		TestSupport.start(tap(notification("生日")));
		assertEquals(BirthNoticeActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
	}

	@Test
	public void announcementShowsTheShopsText() {
		// The extra key is spelled "anouncement", as the screen reads it.
		Intent intent = new Intent(app, AnnoucementActivity.class).putExtra("anouncement", "本店蛋糕需提前一天预订。");
		assertEquals("本店蛋糕需提前一天预订。", text(TestSupport.start(AnnoucementActivity.class, intent), R.id.textAnoucement));
	}

	// ---- helpers

	private static String str(JsonObject o, String key) {
		// Throws NullPointerException if the key is absent, which fails the test.
		return o.get(key).getAsString();
	}

	private android.content.SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Linear search by order id; returns the live object, so edits change the server's data.
	 * Callers hold the server's monitor.
	 */
	private JsonObject task(String orderId) {
		for (JsonElement e : server.db().getAsJsonArray("dispatch_tasks")) {
			if (orderId.equals(e.getAsJsonObject().get("order_id").getAsString())) return e.getAsJsonObject();
		}
		throw new AssertionError("no task " + orderId);
	}

	private static ViewPager pager(Activity a) {
		return a.findViewById(R.id.vPager);
	}

	private static View page(Activity a, int index) {
		// Pages are fragments held by CakePagerAdapter; the view is that fragment's root.
		return ((CakePagerAdapter) pager(a).getAdapter()).getFragment(index).getView();
	}

	private static ListView list(Activity a, int index) {
		return page(a, index).findViewById(R.id.mListView);
	}

	/** The row as the list draws it, with its button listeners bound. */
	private static View row(Activity a, int index, int position) {
		ListView list = list(a, index);
		// Passes no view to reuse, so the row is built fresh from the adapter's current data each
		// call; fetch it again after the data changes.
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Collects which of the five action buttons are VISIBLE, in this fixed order. Ids must be
	 * passed in that order: (btnContactBuyer, btnVerifyCode) passes, the reverse fails.
	 */
	private static void assertButtons(View row, Integer... visible) {
		List<Integer> shown = new ArrayList<>();
		for (int id : new int[] {R.id.btnChooseStud, R.id.btnChooseStudAgain, R.id.btnTakeCake, R.id.btnContactBuyer, R.id.btnVerifyCode}) {
			if (row.findViewById(id).getVisibility() == View.VISIBLE) shown.add(id);
		}
		// List.of on the varargs gives an empty list when no ids are passed, which means no
		// visible buttons.
		assertEquals(List.of(visible), shown);
	}

	/** Opens the picker screen as the admin's row does, taps the first picker and returns the screen's result. */
	private static Intent pickFirst(Intent intent) {
		ChoosePickerActivity choose = (ChoosePickerActivity) TestSupport.start(intent);
		ListView pickers = choose.findViewById(R.id.mListView);
		// Only one picker, named in the seed data, is offered to the admin.
		assertEquals(1, pickers.getAdapter().getCount());
		View first = pickers.getAdapter().getView(0, null, pickers);
		assertEquals("小李", text(first, R.id.pickerName));
		// A click on position 0 selects the picker; the screen finishes with RESULT_OK and the
		// result intent is returned.
		pickers.performItemClick(first, 0, 0);
		TestSupport.settle();
		assertTrue(choose.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		return shadowOf(choose).getResultIntent();
	}

	private TakeReplaceMoneyActivity openActivityPage() {
		// The fourth recommend entry is the activity ad; it is passed as an AdImage extra.
		JsonElement ad = server.db().getAsJsonArray("recommends").get(3);
		Intent intent = new Intent(app, TakeReplaceMoneyActivity.class).putExtra("activity_ad", new Gson().fromJson(ad, AdImage.class));
		return TestSupport.start(TakeReplaceMoneyActivity.class, intent);
	}

	/** Calls a method of the page's bridge object as the page's script would, then lets the app run. */
	private static void call(Object bridge, String method, String... args) throws Exception {
		// Every bridge method takes String parameters, so the signature is built from the argument
		// count.
		Class<?>[] types = new Class<?>[args.length];
		java.util.Arrays.fill(types, String.class);
		java.lang.reflect.Method m = bridge.getClass().getMethod(method, types);
		// Lets the call reach a public method even when the bridge's class itself is not public.
		m.setAccessible(true);
		// The cast passes args as the parameter array, not as one argument.
		m.invoke(bridge, (Object[]) args);
		TestSupport.settle();
	}

	/** GET (form null) or form POST to the stand-in backend; returns the body. */
	private static String http(String url, String form) throws Exception {
		// A connection is a GET unless output is enabled; a form switches it to a urlencoded POST.
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream o = c.getOutputStream()) {
				o.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		// HttpURLConnection throws from getInputStream on error statuses, so a failed request
		// fails the test.
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** A push message as the push SDK broadcasts it to the app. */
	private void push(String type, String userId, String message, String more) {
		// The category must be the app's package name, as the push SDK sets it, for the receiver
		// to match.
		Intent i = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName());
		i.putExtra(JPushInterface.EXTRA_TITLE, "恋味");
		i.putExtra(JPushInterface.EXTRA_MESSAGE, message);
		// The extra JSON is built by string concatenation, so values are not escaped; more must
		// begin with a comma or be empty.
		i.putExtra(JPushInterface.EXTRA_EXTRA, "{\"content_type\":\"" + type + "\",\"user_id\":\"" + userId + "\"" + more + "}");
		// The broadcast is dispatched on the main looper; settle lets the receiver post its
		// notification.
		app.sendBroadcast(i);
		TestSupport.settle();
	}

	private NotificationManager manager() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Posted notifications in the order of their ids. */
	private List<Notification> notifications() {
		// Active notifications come in no fixed order, so they are sorted by id to make index
		// checks stable.
		List<android.service.notification.StatusBarNotification> all = new ArrayList<>(List.of(shadowOf(manager()).getActiveNotifications()));
		all.sort((a, b) -> Integer.compare(a.getId(), b.getId()));
		List<Notification> out = new ArrayList<>();
		for (android.service.notification.StatusBarNotification n : all) out.add(n.getNotification());
		return out;
	}

	private Notification notification(String text) {
		// Returns the first match by body text; a missing one fails the test with AssertionError.
		for (Notification n : notifications()) if (text.equals(content(n))) return n;
		throw new AssertionError("no notification " + text);
	}

	private static String content(Notification n) {
		CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
		// Null-safe, since not every notification has body text.
		return text == null ? null : text.toString();
	}

	private static String typeOf(Notification n) {
		// Reads the push_type extra of the intent saved in the tap's PendingIntent.
		return shadowOf(n.contentIntent).getSavedIntent().getStringExtra("push_type");
	}

	/** Taps the notification; returns the screen the app asks for. */
	private static Intent tap(Notification n) throws Exception {
		// Firing the PendingIntent starts its activity; settle, then the started intent is taken
		// as the one the app asked for.
		n.contentIntent.send();
		TestSupport.settle();
		return TestSupport.nextStarted();
	}

	/** Main, already running (single task), gets the Intent and opens the screen of its action. */
	private void assertMainOpens(Intent intent, String action, Class<? extends Activity> screen) {
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(action, intent.getAction());
		// A new Main is built and set up; its own startup may start other screens.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
		TestSupport.settle();
		// Drains intents started during Main's setup so only the new intent's screen is checked.
		while (TestSupport.nextStarted() != null) {
		}
		// Delivering the intent as a new intent mimics a single-task Main that is already running.
		main.newIntent(intent);
		TestSupport.settle();
		Intent opened = TestSupport.nextStarted();
		// A null screen means Main must start nothing at all.
		if (screen == null) {
			assertNull(opened);
		} else {
			assertEquals(screen.getName(), opened.getComponent().getClassName());
			assertNotNull(TestSupport.start(opened));
		}
	}
}
