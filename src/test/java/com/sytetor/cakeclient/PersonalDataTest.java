/*
 * Robolectric tests drive the personal-data screens against a stub backend: each test starts an
 * activity through TestSupport, clicks its views, calls settle() so queued backend work and its
 * callbacks finish, then checks toasts, started intents, list adapters and the stub server's JSON
 * seed lists. setUp fetches the shared server and logs in as user 1 before every test, so the
 * stored-row helper filters on user_id "1". Each read or write of the server's db is done while
 * holding the server object's monitor. A test that switches user calls TestSupport.login again and
 * then starts a fresh screen, because screens already open keep what they loaded.
 */
package com.sytetor.cakeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sytetor.cakeclient.TestSupport.text;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytetor.cakeclient.activity.AddrEditActivity;
import com.sytetor.cakeclient.activity.AddrManageActivity;
import com.sytetor.cakeclient.activity.BirthEditActivity;
import com.sytetor.cakeclient.activity.BirthNoticeActivity;
import com.sytetor.cakeclient.activity.ContentActivity;
import com.sytetor.cakeclient.activity.FriendListActivity;
import com.sytetor.cakeclient.activity.MsgActivity;
import com.sytetor.cakeclient.activity.NiceActivity;
import com.sytetor.cakeclient.activity.OrderConfirmActivity;
import com.sytetor.cakeclient.activity.ScaleClipImage;
import com.sytetor.cakeclient.activity.SpreadActivity;
import com.sytetor.cakeclient.activity.TakeReplaceMoneyActivity;
import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.entity.Birthday;
import com.sytetor.cakeclient.entity.Msg;
import com.sytetor.stubserver.StubServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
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

/** Personal data: addresses, birthday reminders, messages, the order text form, the spread code. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {
	/**
	 * Reassigned in the failed-load test after it stops the server, so later code in that test
	 * uses the instance TestSupport hands back.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
		TestSupport.login("1");
	}

	/**
	 * The action string picks the screen's mode, as the tests use it: "4" and "5" on the address
	 * list, "1" to add and "2" to edit on the birthday editor.
	 */
	private Intent intent(Class<? extends Activity> screen, String action) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).setAction(action);
	}

	/** The stored entries of a seed list that belong to user 1, as "field" values. */
	private List<String> stored(String key, String field) {
		// Values come back in the seed array's order, so assertions compare ordered lists. An
		// entry missing user_id or the requested field makes getAsString fail on the null that get
		// returns.
		List<String> values = new ArrayList<>();
		// Holds the server's monitor while walking its array, the same lock every other db access
		// here takes.
		synchronized (server) {
			for (JsonElement e : server.db().getAsJsonArray(key)) {
				JsonObject o = e.getAsJsonObject();
				if ("1".equals(o.get("user_id").getAsString())) values.add(o.get(field).getAsString());
			}
		}
		return values;
	}

	/**
	 * Throws ClassCastException if the id does not name an EditText.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static void save(Activity screen) {
		// The click only queues the request, so settle() must run before the toast, the stored
		// rows or isFinishing are checked.
		screen.findViewById(R.id.buttonAction).performClick();
		TestSupport.settle();
	}

	private static View row(ListView list, int position) {
		// Passing null as convertView makes the adapter build a fresh, detached row; clicks on its
		// child views still reach the listeners the adapter sets on them.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void addressManageReloadsOnResumeEditsAndDeletes() {
		// Built through a controller rather than TestSupport.start so the test can later pause and
		// resume the same instance.
		ActivityController<AddrManageActivity> controller = Robolectric.buildActivity(AddrManageActivity.class,
				intent(AddrManageActivity.class, "4")).setup();
		// The list loads from the backend after setup, so the adapter holds no rows until this
		// settle.
		TestSupport.settle();
		AddrManageActivity screen = controller.get();
		ListView list = (ListView) screen.findViewById(R.id.listAddress);
		assertEquals(2, list.getAdapter().getCount());
		// The list row shortens a long name and appends "...", while the edit intent and the
		// select result carry the full name.
		assertEquals("王小明同学...", text(row(list, 1), R.id.textName));
		assertEquals("北城大学图书馆", text(row(list, 1), R.id.textAddr));

		// A row opens its address for editing.
		list.performItemClick(row(list, 1), 1, 1);
		Intent edit = TestSupport.nextStarted();
		assertEquals(AddrEditActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("edit", edit.getAction());
		assertEquals("2", edit.getStringExtra("id"));
		assertEquals("13900000001", edit.getStringExtra("phone"));

		// "New" opens the empty form; what it adds shows when the list comes back.
		screen.findViewById(R.id.relativeNew).performClick();
		AddrEditActivity form = (AddrEditActivity) TestSupport.start(TestSupport.nextStarted());
		type(form, R.id.editName, "小红");
		type(form, R.id.editAddr, "南湖大学1号楼");
		type(form, R.id.editPhone, "13700000007");
		save(form);
		assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		// Pausing and resuming makes the screen load again; the count going from 2 to 3 shows the
		// new address came from that reload.
		controller.pause().resume();
		TestSupport.settle();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("南湖大学1号楼", text(row(list, 2), R.id.textAddr));

		// The row's button deletes at once, then the backend confirms.
		row(list, 0).findViewById(R.id.buttonOption).performClick();
		// The count drops before settle(), so the row is removed locally before the backend
		// answers.
		assertEquals(2, list.getAdapter().getCount());
		TestSupport.settle();
		assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
		// Of user 1's rows, the first seed row is gone and the one just added is stored with id
		// "4".
		assertEquals(List.of("2", "4"), stored("addresses", "id"));
	}

	@Test
	public void addressSelectReturnsTheRowAndItsButtonEdits() {
		// Mode "5" is the choosing mode: tapping a row returns it, while the row's button still
		// opens the editor.
		AddrManageActivity screen = TestSupport.start(AddrManageActivity.class, intent(AddrManageActivity.class, "5"));
		ListView list = (ListView) screen.findViewById(R.id.listAddress);

		row(list, 0).findViewById(R.id.buttonOption).performClick();
		Intent edit = TestSupport.nextStarted();
		assertEquals("edit", edit.getAction());
		assertEquals("小明", edit.getStringExtra("name"));
		// Opening the editor leaves the list untouched at two rows.
		assertEquals(2, list.getAdapter().getCount());

		list.performItemClick(row(list, 1), 1, 1);
		// The chosen address goes back with result code 1 and the full, unshortened name, and the
		// screen finishes itself.
		assertTrue(screen.isFinishing());
		assertEquals(1, shadowOf(screen).getResultCode());
		Intent chosen = shadowOf(screen).getResultIntent();
		assertEquals("王小明同学宿舍", chosen.getStringExtra("name"));
		assertEquals("北城大学图书馆", chosen.getStringExtra("addr"));
		assertEquals("13900000001", chosen.getStringExtra("phone"));
	}

	@Test
	public void addressEditChecksInputThenChanges() {
		Intent intent = intent(AddrEditActivity.class, "edit").putExtra("id", "2").putExtra("name", "王小明同学宿舍")
				.putExtra("addr", "北城大学图书馆").putExtra("phone", "13900000001");
		AddrEditActivity form = TestSupport.start(AddrEditActivity.class, intent);
		assertEquals("北城大学图书馆", text(form.getWindow().getDecorView(), R.id.editAddr));

		// A 10-digit phone is refused with a toast and the form stays open; the 11-digit one below
		// passes.
		type(form, R.id.editPhone, "1390000000");
		save(form);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		type(form, R.id.editPhone, "13900000009");
		type(form, R.id.editAddr, "北城大学实验楼");
		save(form);
		assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		// Only the edited row changes; user 1's other address keeps its values and its place.
		assertEquals(List.of("北城大学3号宿舍楼201", "北城大学实验楼"), stored("addresses", "addr"));
		assertEquals(List.of("13800000001", "13900000009"), stored("addresses", "phone"));
	}

	private static PopupWindow popup() {
		// Each picker in the editor opens as a PopupWindow, so the latest one is the picker just
		// opened.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Adds a birthday for user 1 whose day is today, so its row offers a cake. */
	private void birthdayToday() {
		// Its birth_solar is twenty years before today, so month and day match today and the list
		// treats it as today's birthday.
		JsonObject b = new JsonObject();
		b.addProperty("id", "9");
		b.addProperty("user_id", "1");
		b.addProperty("name", "小刚");
		b.addProperty("gendar", "1");
		b.addProperty("birth_solar", LocalDate.now().minusYears(20).toString());
		b.addProperty("addition_type", "1");
		b.addProperty("type_id", "2");
		b.addProperty("remind", "1");
		b.addProperty("pic", "");
		synchronized (server) {
			server.db().getAsJsonArray("birthdays").add(b);
		}
	}

	@Test
	public void birthdayHomeShowsCountFriendsAndAdsAndOpensScreens() {
		// Opened as user 1, whose two seed birthdays give the count text and the two friend rows.
		BirthNoticeActivity home = TestSupport.start(BirthNoticeActivity.class);
		assertEquals("已添加2人", text(home.getWindow().getDecorView(), R.id.addedCount));
		ListView friends = (ListView) home.findViewById(R.id.listFriend);
		assertEquals(2, friends.getAdapter().getCount());

		LinearLayout ads = (LinearLayout) home.findViewById(R.id.listNew);
		assertEquals(2, ads.getChildCount());
		// The first ad carries a shop id and opens the shop screen; the second is a type "4" ad
		// that opens the voucher screen with the whole AdImage as an extra.
		ads.getChildAt(0).performClick();
		Intent shop = TestSupport.nextStarted();
		assertEquals(NiceActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("1", shop.getStringExtra("shop_id"));
		ads.getChildAt(1).performClick();
		Intent voucher = TestSupport.nextStarted();
		assertEquals(TakeReplaceMoneyActivity.class.getName(), voucher.getComponent().getClassName());
		assertEquals("4", ((AdImage) voucher.getSerializableExtra("activity_ad")).getType());

		Birthday first = (Birthday) friends.getAdapter().getItem(0);
		// Tapping a friend opens the editor in mode "2" with that Birthday as the "birthday"
		// extra; "add friend" uses mode "1".
		friends.performItemClick(row(friends, 0), 0, 0);
		Intent edit = TestSupport.nextStarted();
		assertEquals("2", edit.getAction());
		assertEquals(first.getId(), ((Birthday) edit.getSerializableExtra("birthday")).getId());

		home.findViewById(R.id.layoutFriendList).performClick();
		assertEquals(FriendListActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
		home.findViewById(R.id.layoutAddFriend).performClick();
		assertEquals("1", TestSupport.nextStarted().getAction());

		// A user without birthdays sees none.
		TestSupport.login("3");
		home = TestSupport.start(BirthNoticeActivity.class);
		assertEquals("未添加", text(home.getWindow().getDecorView(), R.id.addedCount));
		assertEquals(View.GONE, home.findViewById(R.id.listFriend).getVisibility());
	}

	@Test
	public void birthdayListEditsDeletesAddsAndOffersCake() {
		// Adding today's birthday gives three rows and puts it first, since the list sorts by
		// nearest birthday.
		birthdayToday();
		FriendListActivity screen = TestSupport.start(FriendListActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.listFriend);
		assertEquals(3, list.getAdapter().getCount());
		// The nearest comes first: today's shows the cake button and greets.
		View today = row(list, 0);
		assertEquals("小刚", text(today, R.id.textName));
		assertEquals("今天过生日，祝福他吧！", text(today, R.id.textDesc));
		assertEquals(View.VISIBLE, today.findViewById(R.id.btnSendCake).getVisibility());
		today.findViewById(R.id.btnSendCake).performClick();
		assertEquals("action_nice_all", TestSupport.nextStarted().getAction());
		// Only the row whose name matches is checked, wherever it lands among the two later rows.
		for (int i = 1; i < 3; i++) {
			Birthday b = (Birthday) list.getAdapter().getItem(i);
			if ("妈妈".equals(b.getName())) assertEquals("(家人、金牛座)", text(row(list, i), R.id.textType));
		}

		list.performItemClick(row(list, 1), 1, 1);
		// Edits start for result with request code 10; the add button starts mode "1" the same
		// way.
		ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(10, edit.requestCode);
		assertEquals("2", edit.intent.getAction());
		screen.findViewById(R.id.buttonAction).performClick();
		ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals("1", add.intent.getAction());

		// Long press asks, then deletes on the backend and from the list.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		TestSupport.settle();
		assertEquals(2, list.getAdapter().getCount());
		// Today's entry with id "9" was row 0 and is the one removed, on the backend and in the
		// list.
		assertEquals(List.of("1", "2"), stored("birthdays", "id"));

		// The editor's OK reloads the list.
		birthdayToday();
		// Any RESULT_OK for the editor reloads; the intent passed only identifies which started
		// activity answered.
		shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, null);
		TestSupport.settle();
		assertEquals(3, list.getAdapter().getCount());

		// User 3 gets the empty note in place of the list, and its add link still starts the
		// editor in mode "1".
		TestSupport.login("3");
		screen = TestSupport.start(FriendListActivity.class);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.noFriendNote).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.listFriend).getVisibility());
		screen.findViewById(R.id.textAddFriend).performClick();
		assertEquals("1", shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
	}

	/** The device's DCIM folder that the crop screen writes into (it keeps the path from its first start). */
	private static File cameraFolder() throws ReflectiveOperationException {
		// Reads the crop screen's private static field by reflection; it must already be set, else
		// dir.get returns null and getParentFile throws.
		Field dir = ScaleClipImage.class.getDeclaredField("cameraDir");
		dir.setAccessible(true);
		return ((File) dir.get(null)).getParentFile();
	}

	@Test
	public void birthdayEditorChecksThenCreatesWithPictureAndChanges() throws Exception {
		// Mode "1" creates a new birthday, so every field starts empty and the save checks run in
		// order.
		BirthEditActivity editor = TestSupport.start(BirthEditActivity.class, intent(BirthEditActivity.class, "1"));
		// The picture: chooser, camera, crop.
		editor.findViewById(R.id.frameHead).performClick();
		popup().getContentView().findViewById(R.id.btnTakephoto).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera intent names the file it wants filled; copying a stub PNG there stands in for
		// the camera app.
		Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.copy(Paths.get("stubs/server/www/img/red.png"), Paths.get(shot.getPath()), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
		// After the camera result the editor starts the crop screen with request code 3.
		assertEquals(3, crop.requestCode);
		// The folder must exist before the crop screen starts, because that screen writes its
		// output there.
		cameraFolder().mkdirs();
		Activity clip = TestSupport.start(crop.intent);
		clip.findViewById(R.id.buttonAction).performClick();
		// The crop screen's result is handed back by hand, since Robolectric does not route
		// results between activities.
		shadowOf(editor).receiveResult(crop.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());

		// The checks run in a fixed order: a one-character name fails first, then the missing
		// birthday, then the relation, then the reminder.
		type(editor, R.id.editName, "红");
		editor.findViewById(R.id.buttonSave).performClick();
		assertEquals("请输入2-10位的名字", ShadowToast.getTextOfLatestToast());
		type(editor, R.id.editName, "小红");
		editor.findViewById(R.id.buttonSave).performClick();
		assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
		// The girl option is what is later stored as gendar "2".
		editor.findViewById(R.id.radioGirl).performClick();

		// A new one starts on the lunar wheel at today.
		editor.findViewById(R.id.linearBirth).performClick();
		popup().getContentView().findViewById(R.id.btn_pos).performClick();
		String lunarText = text(editor.getWindow().getDecorView(), R.id.textBirth);
		assertTrue(lunarText, lunarText.matches("\\d{4}年闰?.月..") );
		editor.findViewById(R.id.buttonSave).performClick();
		assertEquals("请选择与您的关系", ShadowToast.getTextOfLatestToast());

		editor.findViewById(R.id.linearRelative).performClick();
		((ViewGroup) popup().getContentView().findViewById(R.id.dialog_Group)).getChildAt(1).performClick();
		assertEquals("朋友", text(editor.getWindow().getDecorView(), R.id.textRelative));
		editor.findViewById(R.id.buttonSave).performClick();
		assertEquals("请设置提醒", ShadowToast.getTextOfLatestToast());

		editor.findViewById(R.id.linearSetting).performClick();
		ViewGroup options = (ViewGroup) popup().getContentView().findViewById(R.id.dialog_Group);
		// Switching on options 0 and 3 is stored as remind "7,1", in that order.
		options.getChildAt(0).findViewById(R.id.customSwitch).performClick();
		options.getChildAt(3).findViewById(R.id.customSwitch).performClick();
		popup().getContentView().findViewById(R.id.btn_pos).performClick();
		editor.findViewById(R.id.buttonSave).performClick();
		TestSupport.settle();
		assertEquals("添加生日信息成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		assertTrue(editor.isFinishing());
		JsonObject saved;
		synchronized (server) {
			// Index 3 is the fourth entry of the whole array, counting every user's rows, which is
			// where the new birthday is appended.
			saved = server.db().getAsJsonArray("birthdays").get(3).getAsJsonObject();
		}
		assertEquals("小红", saved.get("name").getAsString());
		assertEquals("2", saved.get("gendar").getAsString());
		// Although picked on the lunar wheel, the date is stored as today's solar date.
		assertEquals(LocalDate.now().toString(), saved.get("birth_solar").getAsString());
		assertEquals("2", saved.get("addition_type").getAsString());
		assertEquals("2", saved.get("type_id").getAsString());
		assertEquals("7,1", saved.get("remind").getAsString());
		// The cropped picture was uploaded, so the stored pic points into the stub server's upload
		// folder.
		assertTrue(saved.get("pic").getAsString().startsWith(StubServer.BASE + "/upload/"));

		// Edit opens with what the list gives (the lunar text as picked), changes date type and relation.
		FriendListActivity list = TestSupport.start(FriendListActivity.class);
		Birthday mine = null;
		for (int i = 0; i < 3; i++) {
			Birthday b = (Birthday) ((ListView) list.findViewById(R.id.listFriend)).getAdapter().getItem(i);
			if ("小红".equals(b.getName())) mine = b;
		}
		editor = TestSupport.start(BirthEditActivity.class, intent(BirthEditActivity.class, "2").putExtra("birthday", mine));
		assertEquals(lunarText, text(editor.getWindow().getDecorView(), R.id.textBirth));
		assertEquals("朋友", text(editor.getWindow().getDecorView(), R.id.textRelative));
		assertTrue(((RadioButton) editor.findViewById(R.id.radioGirl)).isChecked());
		editor.findViewById(R.id.linearBirth).performClick();
		// Switching the wheel to solar and confirming shows the date in the solar form stored on
		// the server.
		popup().getContentView().findViewById(R.id.radioSolar).performClick();
		popup().getContentView().findViewById(R.id.btn_pos).performClick();
		assertEquals(LocalDate.now().toString(), text(editor.getWindow().getDecorView(), R.id.textBirth));
		editor.findViewById(R.id.linearRelative).performClick();
		((ViewGroup) popup().getContentView().findViewById(R.id.dialog_Group)).getChildAt(0).performClick();
		editor.findViewById(R.id.buttonSave).performClick();
		TestSupport.settle();
		assertEquals("修改生日信息成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());
		// saved was read before the edit, so these assertions rely on the stub changing that
		// stored object in place.
		assertEquals("1", saved.get("addition_type").getAsString());
		assertEquals("1", saved.get("type_id").getAsString());
		assertTrue(saved.get("pic").getAsString().startsWith(StubServer.BASE + "/upload/"));
	}

	/** Drags across the pull-to-refresh view: down (dy > 0) refreshes, up loads more. */
	private static void pull(View view, float dy) {
		// Starts at the view's centre; with dy of -600 the ten moves go to y-60, y-120 and so on
		// down to y-600 before the release.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		// All events share one timestamp, which is enough for the pull view to follow the drag.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
		TestSupport.settle();
	}

	private static String message(ListView list, int position) {
		return ((Msg) list.getAdapter().getItem(position)).getMsg_content();
	}

	@Test
	public void messagesRefreshAndPageOlder() {
		// The first page holds ten messages, newest first.
		MsgActivity screen = TestSupport.start(MsgActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.listMsg);
		View pullView = screen.findViewById(R.id.mPullRefreshView);
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("您的订单已接单（12）", text(row(list, 0), R.id.textContent));
		assertEquals("2025-03-12 10:00:00", text(row(list, 0), R.id.textTime));
		assertEquals("订单消息", text(row(list, 0), R.id.textReason));

		// Scrolling to the last row lets an upward drag load the next, older page.
		list.setSelection(9);
		TestSupport.settle();
		pull(pullView, -600);
		// The older page adds the last two messages; a second pull finds nothing further and
		// leaves twelve.
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("您的订单已送达（1）", message(list, 11));
		pull(pullView, -600);
		assertEquals(12, list.getAdapter().getCount());

		JsonObject log = new JsonObject();
		log.addProperty("id", "13");
		log.addProperty("user_id", "1");
		log.addProperty("ctime", "2025-03-13 08:00:00");
		log.addProperty("msg_content", "新消息");
		log.addProperty("reason", "系统消息");
		synchronized (server) {
			server.db().getAsJsonArray("push_logs").add(log);
		}
		// Back at the top, a downward drag refreshes: the list starts over from a first page of
		// ten, with the new message first.
		list.setSelection(0);
		TestSupport.settle();
		pull(pullView, 600);
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("新消息", message(list, 0));

		// User 2 has no messages: a toast, the empty note shown and the list hidden.
		TestSupport.login("2");
		screen = TestSupport.start(MsgActivity.class);
		assertEquals("您还没有收到消息哦", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.note_noinfo).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.listMsg).getVisibility());
	}

	@Test
	public void failedMessageLoadsFinishThePullsAndKeepTheList() {
		MsgActivity screen = TestSupport.start(MsgActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.listMsg);
		View pullView = screen.findViewById(R.id.mPullRefreshView);
		// With the server stopped, both loads fail; a scroll of 0 shows each pull ended and its
		// header or footer went away.
		server.stop();
		try {
			list.setSelection(9);
			TestSupport.settle();
			pull(pullView, -600);
			assertEquals(0, pullView.getScrollY());
			list.setSelection(0);
			TestSupport.settle();
			pull(pullView, 600);
			assertEquals(0, pullView.getScrollY());
		} finally {
			// Runs in finally so the field is reassigned even when an assertion above fails.
			server = TestSupport.server();
		}
		// A failed load leaves the ten rows already shown.
		assertEquals(10, list.getAdapter().getCount());
	}

	@Test
	public void orderTextFormReturnsTextToOrderConfirm() {
		OrderConfirmActivity confirm = TestSupport.start(OrderConfirmActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class).putExtra("shop_id", "1"));
		((TextView) confirm.findViewById(R.id.textOther)).setText("少放糖");
		confirm.findViewById(R.id.linearOther).performClick();
		ShadowActivity.IntentForResult ask = shadowOf(confirm).getNextStartedActivityForResult();
		// The remark screen starts with request code 3 and is given the current remark text.
		assertEquals(3, ask.requestCode);
		ContentActivity form = (ContentActivity) TestSupport.start(ask.intent);
		EditText edit = (EditText) form.findViewById(R.id.editContent);
		assertEquals("少放糖", edit.getText().toString());
		edit.setText("  少放糖，多放水果 ");
		assertEquals("189字", text(form.getWindow().getDecorView(), R.id.textCount));
		// The result carries the text with its leading and trailing spaces removed, which the
		// confirm screen then shows.
		save(form);
		assertTrue(form.isFinishing());
		// The result is handed back by hand, as in the crop step above.
		shadowOf(confirm).receiveResult(ask.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		assertEquals("少放糖，多放水果", text(confirm.getWindow().getDecorView(), R.id.textOther));
	}

	@Test
	public void spreadCodeIsRecordedOnceAndBadCodesShowTheMessage() {
		SpreadActivity screen = TestSupport.start(SpreadActivity.class);
		View confirm = screen.findViewById(R.id.buttonConfirm);
		// An empty code is refused with a toast before any request is sent.
		confirm.performClick();
		assertEquals("请输入推广码", ShadowToast.getTextOfLatestToast());

		type(screen, R.id.editSpreadCode, "NOPE");
		confirm.performClick();
		TestSupport.settle();
		// A code the backend does not know shows the server's message in a dialog rather than a
		// toast.
		assertEquals("邀请码不存在", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textContent));

		// The spaces around the code are trimmed before it is sent, so the stored code has none.
		type(screen, R.id.editSpreadCode, " CAKE2024 ");
		confirm.performClick();
		TestSupport.settle();
		assertEquals("\u6210\u529F", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("CAKE2024"), stored("spreads", "code"));

		// A second code from the same user is refused with a dialog and adds no row.
		confirm.performClick();
		TestSupport.settle();
		assertEquals("您已填写过邀请码", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textContent));
		assertEquals(1, stored("spreads", "code").size());
	}
}
