/*
 * Robolectric tests drive the login, register, password, binding, profile and avatar screens by
 * clicking views and typing text against the server returned by TestSupport.server().
 * TestSupport.settle follows each action that goes to the server. Each test then checks the latest
 * toast, the user stored by CakeApplication, the jpush alias preference and the rows in the
 * server's JSON db. Reads and edits of that db are synchronized on the server object. Screens are
 * told apart by the intent action: "0" is login, "1" register, "2" find password, "3" change
 * password and "7" bind phone.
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
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytetor.cakeclient.activity.*;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.PriceSize;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.stubserver.StubServer;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/** The seed users' password: seed.json holds the hash of the form the app sends for it. */
	private static final String PASSWORD = "cake1234";

	private StubServer server;
	private CakeApplication app;

	@Before
	public void setUp() {
		// The application instance is the one Robolectric built for this test, and the tests read
		// the current user from it.
		server = TestSupport.server();
		app = (CakeApplication) RuntimeEnvironment.getApplication();
	}

	// ---- jobs

	@Test
	public void registerWithCodeCreatesAccountAndLogsIn() throws Exception {
		UserActivity login = open("0");
		// The register screen is started for a result, so login can finish when registration
		// succeeds.
		click(login, R.id.buttonAction);
		ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
		assertEquals("1", next.intent.getAction());
		UserActivity register = (UserActivity) TestSupport.start(next.intent);
		CheckBox check = register.findViewById(R.id.checkCode);

		// 13800000001 is the seed user's phone, as the login tests show, so registering it gets no
		// code and the check box stays unchecked.
		requestCode(register, "13800000001");
		assertFalse("a registered phone gets no code", check.isChecked());
		requestCode(register, "13900000001");
		assertTrue(check.isChecked());
		assertFalse(check.isClickable());
		assertFalse(register.findViewById(R.id.editPhoneCode).isEnabled());
		// Starting from 2, a single tick shows "(1)" before the countdown runs out. await is
		// needed because the ticks come from the screen's timer thread.
		setCountdown(register, 2);
		await(() -> "已发送(1)".equals(check.getText().toString()));
		await(check::isClickable);
		assertEquals("发送验证码", check.getText().toString());
		assertFalse(check.isChecked());
		assertTrue(register.findViewById(R.id.editPhoneCode).isEnabled());

		// Chooses a code that is certain to differ from the one sent.
		type(register, R.id.editCode, "000000".equals(smsCode("13900000001")) ? "111111" : "000000");
		type(register, R.id.editPasswordCode, "newpass99");
		click(register, R.id.buttonConfirm);
		TestSupport.settle();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A wrong code must not create a user row.
		assertNull(dbUser("account", "13900000001"));

		type(register, R.id.editCode, smsCode("13900000001"));
		click(register, R.id.buttonConfirm);
		TestSupport.settle();
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		JsonObject created = dbUser("account", "13900000001");
		User stored = app.getCurrentUser();
		assertEquals(str(created, "user_id"), stored.getUser_id());
		assertEquals(str(created, "token"), stored.getToken());
		assertEquals("13900000001", stored.getAccount());
		assertEquals("1", stored.getAuth_type());
		// The jpush alias is "scjh_stu_" followed by the new user's id.
		assertEquals("scjh_stu_" + stored.getUser_id(), alias());
		assertEquals(1, shadowOf(register).getResultCode());
		assertTrue(register.isFinishing());
		// Handing result code 1 back to the login screen must make it finish.
		shadowOf(login).receiveResult(next.intent, 1, null);
		assertTrue(login.isFinishing());
		// Logging in again with the chosen password shows the server stored it in the form the
		// login check expects.
		assertEquals("登录成功", logIn("13900000001", "newpass99"));
	}

	@Test
	public void loginChecksPasswordThenStoresUserAndAlias() {
		UserActivity login = open("0");
		submitLogin(login, "13800000001", "wrong1234");
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		// A failed login leaves the stored user without an id.
		assertNull(app.getCurrentUser().getUser_id());

		submitLogin(login, "13800000001", PASSWORD);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
		User stored = app.getCurrentUser();
		assertEquals("1", stored.getUser_id());
		assertEquals(str(dbUser("user_id", "1"), "token"), stored.getToken());
		assertEquals("13800000001", stored.getAccount());
		assertEquals("小明", stored.getNick());
		assertEquals("scjh_stu_1", alias());
	}

	@Test
	public void loginRejectsBadPhoneOrPasswordBeforeAsking() {
		UserActivity login = open("0");
		// The phone has only ten digits. The next two passwords fail on length (7 characters) and
		// on the underscore.
		submitLogin(login, "1380000000", PASSWORD);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		submitLogin(login, "13800000001", "cake123");
		assertEquals("长度8-20位，英文和数字组成", ShadowToast.getTextOfLatestToast());
		submitLogin(login, "13800000001", "cake_1234");
		assertEquals("长度8-20位，英文和数字组成", ShadowToast.getTextOfLatestToast());
		// Because all three checks fail on the client, user 1 still has no token.
		assertEquals("", str(dbUser("user_id", "1"), "token"));
	}

	@Test
	public void findPasswordResetsItWithCode() {
		UserActivity login = open("0");
		click(login, R.id.textFindPwd);
		Intent intent = TestSupport.nextStarted();
		assertEquals("2", intent.getAction());
		UserActivity find = (UserActivity) TestSupport.start(intent);
		requestCode(find, "13900000001");
		// Password reset only sends codes to phones that already have an account.
		assertFalse("an unknown phone gets no code", ((CheckBox) find.findViewById(R.id.checkCode)).isChecked());
		requestCode(find, "13800000001");
		// A value of 0 also cancels the timer task, so no ticks keep running into the rest of the
		// test.
		setCountdown(find, 0);

		type(find, R.id.editCode, smsCode("13800000001"));
		type(find, R.id.editPasswordCode, "newpass99");
		type(find, R.id.editConfirmPwdFind, "newpass98");
		click(find, R.id.buttonConfirm);
		TestSupport.settle();
		// Mismatched new passwords are rejected before the reset is applied.
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		type(find, R.id.editConfirmPwdFind, "newpass99");
		click(find, R.id.buttonConfirm);
		TestSupport.settle();
		assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
		assertTrue(find.isFinishing());

		// The old password stops working once the reset succeeds.
		assertEquals("账号或密码错误", logIn("13800000001", PASSWORD));
		assertEquals("登录成功", logIn("13800000001", "newpass99"));
	}

	@Test
	public void changePasswordFromProfileDropsTokenAndClosesProfile() {
		TestSupport.login("1");
		UserInfoActivity info = TestSupport.start(UserInfoActivity.class);
		assertEquals("修改密码", text(info, R.id.textSafe));
		click(info, R.id.linearSafe);
		ShadowActivity.IntentForResult next = shadowOf(info).getNextStartedActivityForResult();
		assertEquals("3", next.intent.getAction());
		UserActivity change = (UserActivity) TestSupport.start(next.intent);

		type(change, R.id.editOldPwd, PASSWORD);
		type(change, R.id.editNewPwd, "newpass99");
		type(change, R.id.editConfirmPwd, "newpass98");
		click(change, R.id.buttonAction);
		// This mismatch shows without settle, so it is checked on the client.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(change, R.id.editOldPwd, "wrong1234");
		type(change, R.id.editConfirmPwd, "newpass99");
		click(change, R.id.buttonAction);
		TestSupport.settle();
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(change.isFinishing());

		type(change, R.id.editOldPwd, PASSWORD);
		click(change, R.id.buttonAction);
		TestSupport.settle();
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		// A successful change clears the token, and result code 8 tells the profile screen to
		// close.
		assertEquals("", app.getCurrentUser().getToken());
		assertEquals(8, shadowOf(change).getResultCode());
		assertTrue(change.isFinishing());
		shadowOf(info).receiveResult(next.intent, 8, null);
		assertTrue(info.isFinishing());
		assertEquals("登录成功", logIn("13800000001", "newpass99"));
	}

	@Test
	public void thirdPartyAccountBindsPhoneFromProfile() {
		synchronized (server) {
			// Makes seed user 1 a third-party account with no phone, so the profile offers binding
			// instead of a password change.
			dbUser("user_id", "1").addProperty("auth_type", "2");
			dbUser("user_id", "1").addProperty("account", "");
		}
		TestSupport.login("1");
		UserInfoActivity info = TestSupport.start(UserInfoActivity.class);
		assertEquals("绑定手机", text(info, R.id.textSafe));
		click(info, R.id.linearSafe);
		Intent intent = TestSupport.nextStarted();
		assertEquals("7", intent.getAction());
		UserActivity bind = (UserActivity) TestSupport.start(intent);
		assertEquals("绑定", text(bind, R.id.buttonConfirm));

		requestCode(bind, "13900000002");
		setCountdown(bind, 0);
		type(bind, R.id.editCode, smsCode("13900000002"));
		type(bind, R.id.editPasswordCode, "newpass99");
		click(bind, R.id.buttonConfirm);
		TestSupport.settle();
		assertEquals("绑定手机成功", ShadowToast.getTextOfLatestToast());
		assertTrue(bind.isFinishing());
		assertEquals("13900000002", app.getCurrentUser().getAccount());
		assertEquals("1", app.getCurrentUser().getAuth_type());
		// Binding attaches the phone to the existing user 1 instead of creating a new row.
		assertEquals("1", str(dbUser("account", "13900000002"), "user_id"));
		assertEquals("1", str(dbUser("user_id", "1"), "auth_type"));
		assertEquals("登录成功", logIn("13900000002", "newpass99"));
	}

	@Test
	public void thirdPartyLoginSignsInThroughThePlatformClient() {
		UserActivity login = open("0");
		click(login, R.id.buttonWeixin);
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
		click(login, R.id.buttonQQ);
		assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());

		// Each row holds the platform, its button, the client package to install (null for SINA,
		// which needs none) and a suffix used for the openid, nickname and third_type.
		Object[][] platforms = {{SHARE_MEDIA.WEIXIN, R.id.buttonWeixin, "com.tencent.mm", "wx"},
				{SHARE_MEDIA.QQ, R.id.buttonQQ, "com.tencent.mobileqq", "qq"}, {SHARE_MEDIA.SINA, R.id.buttonSina, null, "wb"}};
		for (Object[] p : platforms) {
			// The first two clicks above fail because these packages are not installed yet.
			if (p[2] != null) {
				PackageInfo client = new PackageInfo();
				client.packageName = (String) p[2];
				shadowOf(app.getPackageManager()).installPackage(client);
			}
			// Sets the openid, nickname and avatar that login through this platform is handed.
			UMSocialService.setAccount((SHARE_MEDIA) p[0], "open-" + p[3], "昵称" + p[3], StubServer.BASE + "/img/red.png");
			// A new login screen is needed each time because the previous one finished.
			login = open("0");
			click(login, (Integer) p[1]);
			TestSupport.settle();
			assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
			assertTrue(login.isFinishing());
			JsonObject user = dbUser("third_openid", "open-" + p[3]);
			assertEquals(p[3], str(user, "third_type"));
			User stored = app.getCurrentUser();
			assertEquals(str(user, "user_id"), stored.getUser_id());
			assertEquals(str(user, "token"), stored.getToken());
			// Third-party accounts are stored with auth type "2", and phone accounts with "1".
			assertEquals("2", stored.getAuth_type());
			assertEquals("昵称" + p[3], stored.getNick());
			assertEquals("scjh_stu_" + stored.getUser_id(), alias());
		}
	}

	@Test
	public void myTabLoggedOutSendsAccountEntriesToLogin() {
		UserCenterActivity center = TestSupport.start(UserCenterActivity.class);
		assertEquals(View.VISIBLE, center.findViewById(R.id.buttonLogin).getVisibility());
		assertEquals(View.GONE, center.findViewById(R.id.linearLogined).getVisibility());
		assertEquals(View.GONE, center.findViewById(R.id.buttonExit).getVisibility());
		// While logged out, every account entry opens the login screen with action "0" instead of
		// its own screen.
		for (int id : new int[] {R.id.buttonLogin, R.id.relativeOrder, R.id.relativeAddr, R.id.layoutReplaceMoney, R.id.relativeFavor,
				R.id.relativeSpread}) {
			click(center, id);
			Intent next = TestSupport.nextStarted();
			assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("0", next.getAction());
		}
		assertOpens(center, R.id.relativeNotification, SetActivity.class);
		assertOpens(center, R.id.relativeAdvice, SuggestionActivity.class);
		assertOpens(center, R.id.relativeAbout, AboutActivity.class);
		click(center, R.id.relativeMark);
		Intent market = TestSupport.nextStarted();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.sytetor.cakeclient"), market.getData());
		assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// With no store app on the device the tap says so.
		shadowOf(app).checkActivities(true);
		// With unresolvable activities checked, this second tap cannot start the market intent.
		click(center, R.id.relativeMark);
		assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
		// Back is not consumed here and does not finish the tab.
		assertFalse(center.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(center.isFinishing());
	}

	@Test
	public void myTabLoggedInShowsUserAndOpensEachEntry() {
		User user = TestSupport.login("1");
		UserCenterActivity center = TestSupport.start(UserCenterActivity.class);
		assertEquals(View.GONE, center.findViewById(R.id.buttonLogin).getVisibility());
		assertEquals(View.VISIBLE, center.findViewById(R.id.buttonExit).getVisibility());
		assertEquals("小明", text(center, R.id.textAccount));
		assertOpens(center, R.id.relativeOrder, OrderCenterActivity.class);
		assertOpens(center, R.id.relativeAddr, AddrManageActivity.class);
		assertOpens(center, R.id.layoutReplaceMoney, ReplaceMoneyActivity.class);
		assertOpens(center, R.id.relativeFavor, FavorListActivity.class);
		assertOpens(center, R.id.relativeSpread, SpreadActivity.class);
		assertOpens(center, R.id.linearLogined, UserInfoActivity.class);

		// A nick that is only whitespace counts as blank, so the account number is shown instead.
		user.setNick(" ");
		app.setUser(user);
		center = TestSupport.start(UserCenterActivity.class);
		assertEquals("a blank nick shows the account", "13800000001", text(center, R.id.textAccount));
	}

	@Test
	public void logoutEmptiesCartStoresBlankUserAndClearsPush() {
		User user = TestSupport.login("1");
		Gson gson = new Gson();
		// Puts a cake in the cart so that logout emptying it can be seen.
		OrderCart.getInstance().addCake(gson.fromJson("{id:'1'}", Cake.class), gson.fromJson("{id:'101',price:'98.00'}", PriceSize.class));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		notifications.createNotificationChannel(new NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT));
		// Posts a notification so the test can check that logout clears it.
		notifications.notify(7, new Notification.Builder(app, "c").setSmallIcon(R.drawable.ic_launcher).build());
		UserCenterActivity center = TestSupport.start(UserCenterActivity.class);
		app.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", "scjh_stu_" + user.getUser_id()).commit();

		click(center, R.id.buttonExit);
		// Runs the work that logout posted to the main looper before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, OrderCart.getInstance().getTotalAmount());
		assertNull(app.getCurrentUser().getUser_id());
		assertNull(app.getCurrentUser().getToken());
		assertEquals("", alias());
		assertEquals(0, shadowOf(notifications).size());
		assertEquals(View.VISIBLE, center.findViewById(R.id.buttonLogin).getVisibility());
		assertEquals(View.GONE, center.findViewById(R.id.linearLogined).getVisibility());
		assertEquals(View.GONE, center.findViewById(R.id.buttonExit).getVisibility());
	}

	@Test
	public void profileShowsServerInfoAndSavesEachEdit() {
		TestSupport.login("1");
		synchronized (server) {
			// Changes the nick on the server only, so the profile shows it only if it fetches the
			// server's copy.
			dbUser("user_id", "1").addProperty("nick", "大明");
		}
		UserInfoActivity info = TestSupport.start(UserInfoActivity.class);
		assertEquals("大明", text(info, R.id.textNickName));
		assertEquals("汉子", text(info, R.id.textSex));
		assertEquals("2000-05-20", text(info, R.id.textBirth));
		assertEquals("北城大学", text(info, R.id.textSchool));

		click(info, R.id.linearNick);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) dialog.findViewById(R.id.content)).getChildAt(0)).setText("阿明");
		// The field updates at once, before the save reaches the server.
		dialog.findViewById(R.id.positiveButton).performClick();
		assertEquals("阿明", text(info, R.id.textNickName));
		TestSupport.settle();
		assertEquals("修改信息成功！", ShadowToast.getTextOfLatestToast());

		click(info, R.id.linearSex);
		// The negative button picks the other sex, stored as "2".
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		assertEquals("妹子", text(info, R.id.textSex));
		TestSupport.settle();

		click(info, R.id.linearBirth);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		ViewGroup wheels = (ViewGroup) ((ViewGroup) popup.getContentView().findViewById(R.id.dialog_Group)).getChildAt(0);
		// Drags the third wheel, the day, up by one 40dp row, the same as WheelPicker's row
		// height, so the day moves forward by one.
		drag(wheels.getChildAt(2), 40 * info.getResources().getDisplayMetrics().density);
		popup.getContentView().findViewById(R.id.btn_pos).performClick();
		assertEquals("2000-05-21", text(info, R.id.textBirth));
		TestSupport.settle();

		click(info, R.id.linearSchool);
		dialog = ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) dialog.findViewById(R.id.content)).getChildAt(0)).setText("南湖大学");
		dialog.findViewById(R.id.positiveButton).performClick();
		assertEquals("南湖大学", text(info, R.id.textSchool));
		TestSupport.settle();

		// All four edits must have reached the server's row.
		JsonObject saved = dbUser("user_id", "1");
		assertEquals("阿明", str(saved, "nick"));
		assertEquals("2", str(saved, "sex"));
		assertEquals("2000-05-21", str(saved, "birthday"));
		assertEquals("南湖大学", str(saved, "school"));
		User stored = app.getCurrentUser();
		assertEquals("阿明", stored.getNick());
		assertEquals("2", stored.getSex());
		assertEquals("2000-05-21", stored.getBirthday());
		assertEquals("南湖大学", stored.getSchool());
	}

	@Test
	public void profileWithoutBirthdayShowsNoneAndItsRowOpensThePicker() {
		synchronized (server) {
			dbUser("user_id", "1").remove("birthday");
		}
		TestSupport.login("1");
		assertEquals("", text(TestSupport.start(UserInfoActivity.class), R.id.textBirth));
		// Opened again offline, it shows the user the first visit stored.
		server.stop();
		// With the server stopped, the profile can only show what the first visit stored.
		try {
			UserInfoActivity info = TestSupport.start(UserInfoActivity.class);
			assertEquals("", text(info, R.id.textBirth));
			click(info, R.id.linearBirth);
			assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
		} finally {
			// Gets a running server again for the rest of the test, even if an assertion above
			// failed.
			server = TestSupport.server();
		}
	}

	@Test
	public void avatarFromGalleryIsCroppedShownAndUploaded() throws Exception {
		TestSupport.login("1");
		UserInfoActivity info = TestSupport.start(UserInfoActivity.class);
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
		image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// Inserts a gallery row. The picked image is read from the row's DATA path, so the png is
		// copied to that path.
		Uri item = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		try (Cursor row = app.getContentResolver().query(item, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
			row.moveToFirst();
			File file = new File(row.getString(0));
			file.getParentFile().mkdirs();
			Files.copy(Paths.get("stubs/server/www/img/red.png"), file.toPath());
		}
		click(info, R.id.linearHead);
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnChoosePic).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Returns the picked item's Uri, the same way a gallery app does.
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(item));
		ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		String picked = crop.intent.getBundleExtra("bundle").getString("imagePath");
		// The crop screen receives a full copy of the picked file.
		assertEquals(Files.size(Paths.get("stubs/server/www/img/red.png")), new File(picked).length());

		ScaleClipImage clip = (ScaleClipImage) TestSupport.start(crop.intent);
		click(clip, R.id.buttonAction);
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
		String clipped = shadowOf(clip).getResultIntent().getBundleExtra("bundle").getString("imagePath");
		// The crop is always written to tmpImage under DCIM/Camera.
		assertTrue(clipped, clipped.endsWith(File.separator + "DCIM" + File.separator + "Camera" + File.separator + "tmpImage"));
		assertTrue(new File(clipped).length() > 0);

		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
		String shown = app.getCurrentUser().getPic();
		// The profile shows the local crop file before the upload finishes.
		assertTrue(shown, new File(shown).length() > 0);
		TestSupport.settle();
		String url = str(dbUser("user_id", "1"), "pic");
		assertTrue(url, url.startsWith(StubServer.BASE + "/upload/"));
		// The uploaded file must match the local crop byte for byte.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(Arrays.equals(Files.readAllBytes(new File(shown).toPath()), in.readAllBytes()));
		}
	}

	@Test
	public void cropThatCannotWriteItsFileClosesWithNoPicture() throws Exception {
		// cameraDir is a static field, so it is read with a null target.
		Field dir = ScaleClipImage.class.getDeclaredField("cameraDir");
		dir.setAccessible(true);
		File out = new File((File) dir.get(null), "tmpImage");
		out.delete();
		// Putting a directory where tmpImage goes makes writing the crop fail.
		out.mkdirs();
		try {
			android.os.Bundle bundle = new android.os.Bundle();
			bundle.putString("imagePath", "stubs/server/www/img/red.png");
			bundle.putInt("outputX", 200);
			bundle.putInt("outputY", 200);
			ScaleClipImage clip = TestSupport.start(ScaleClipImage.class, new Intent(app, ScaleClipImage.class).putExtra("bundle", bundle));
			click(clip, R.id.buttonAction);
			assertTrue(clip.isFinishing());
			assertEquals(Activity.RESULT_CANCELED, shadowOf(clip).getResultCode());
		} finally {
			// The directory is empty, so delete removes it and later tests can write the file.
			out.delete();
		}
	}

	@Test
	public void avatarFromCameraGoesToCrop() throws Exception {
		TestSupport.login("1");
		UserInfoActivity info = TestSupport.start(UserInfoActivity.class);
		click(info, R.id.linearHead);
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnTakephoto).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes the photo where the camera intent asked for it, the same way a camera app does.
		Files.copy(Paths.get("stubs/server/www/img/red.png"), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(ScaleClipImage.class.getName(), crop.intent.getComponent().getClassName());
		assertEquals(output.getPath(), crop.intent.getBundleExtra("bundle").getString("imagePath"));
	}

	@Test
	public void expiredLoginShowsDialogWhoseOkOpensLogin() {
		User user = TestSupport.login("1");
		// The stored token no longer matches the server's, so profile requests are refused.
		user.setToken("expired");
		app.setUser(user);
		UserInfoActivity info = TestSupport.start(UserInfoActivity.class);
		confirmExpiredDialog();

		click(info, R.id.linearSex);
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		TestSupport.settle();
		confirmExpiredDialog();
		// The refused save leaves the server's sex at "1".
		assertEquals("1", str(dbUser("user_id", "1"), "sex"));
	}

	// ---- helpers

	private void confirmExpiredDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog must be the login-expired prompt.
		assertEquals("登录失效", ((TextView) dialog.findViewById(R.id.tv_content1)).getText().toString());
		dialog.findViewById(R.id.positiveButton).performClick();
		// Confirming the prompt opens the login screen with action "0".
		Intent next = TestSupport.nextStarted();
		assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("0", next.getAction());
	}

	private UserActivity open(String action) {
		return TestSupport.start(UserActivity.class, new Intent(app, UserActivity.class).setAction(action));
	}

	private static void submitLogin(UserActivity login, String phone, String password) {
		type(login, R.id.editPhone, phone);
		type(login, R.id.editPassword, password);
		click(login, R.id.buttonConfirm);
		// Each submit goes to the server, so it settles before returning.
		TestSupport.settle();
	}

	/** Logs in on a new login screen; returns the toast it ends with. */
	private String logIn(String phone, String password) {
		submitLogin(open("0"), phone, password);
		return ShadowToast.getTextOfLatestToast();
	}

	private static void requestCode(UserActivity screen, String phone) {
		type(screen, R.id.editPhoneCode, phone);
		click(screen, R.id.checkCode);
		TestSupport.settle();
	}

	/** Sets the seconds left on the code countdown (the screen's timer ticks once a second). */
	private static void setCountdown(UserActivity screen, int seconds) {
		try {
			Field countdown = UserActivity.class.getDeclaredField("countdown");
			countdown.setAccessible(true);
			countdown.setInt(screen, seconds);
			// At 0 the timer task is also cancelled, so the countdown stays finished.
			if (seconds == 0) {
				Field task = UserActivity.class.getDeclaredField("countdownTask");
				task.setAccessible(true);
				((TimerTask) task.get(screen)).cancel();
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the main looper until the condition holds (timer ticks arrive from the screen's timer thread). */
	private static void await(BooleanSupplier done) {
		// Gives up after ten seconds.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs whatever the timer thread posted before checking.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				// Pauses briefly so the timer thread can post its next tick.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Drags a view upwards by dy pixels, slowly enough not to fling. */
	private static void drag(View view, float dy) {
		long t = SystemClock.uptimeMillis();
		// The move lands exactly dy above the down point and comes a second later. The wheel's
		// offset grows by dy truncated to whole pixels.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 100 - dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 100 - dy, 0));
	}

	private static void assertOpens(Activity from, int id, Class<? extends Activity> screen) {
		click(from, id);
		assertEquals(screen.getName(), TestSupport.nextStarted().getComponent().getClassName());
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	private String alias() {
		// Returns null if no alias was ever stored. Logout writes "" instead.
		return app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null);
	}

	private JsonObject dbUser(String field, String value) {
		synchronized (server) {
			// Returns the first row whose field matches as a string, or null if there is none.
			for (JsonElement e : server.db().getAsJsonArray("users")) {
				if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
			}
			return null;
		}
	}

	/** The code the stand-in SMS gateway last sent to the phone. */
	private String smsCode(String phone) {
		String code = null;
		synchronized (server) {
			for (JsonElement e : server.db().getAsJsonArray("sms_codes")) {
				// Later rows overwrite earlier ones, so the newest code for the phone is returned.
				if (phone.equals(str(e.getAsJsonObject(), "account"))) code = str(e.getAsJsonObject(), "code");
			}
		}
		assertNotNull(code);
		return code;
	}

	private static String str(JsonObject o, String key) {
		// A null object, a missing key and JSON null all read as "".
		return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
	}
}
