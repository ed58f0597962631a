package com.sytetor.cakeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytetor.cakeclient.activity.AddrEditActivity;
import com.sytetor.cakeclient.activity.AddrManageActivity;
import com.sytetor.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Personal data: addresses, birthday reminders, messages, the order text form, the spread code. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
		TestSupport.login("1");
	}

	private Intent intent(Class<? extends Activity> screen, String action) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).setAction(action);
	}

	/** The stored entries of a seed list that belong to user 1, as "field" values. */
	private List<String> stored(String key, String field) {
		List<String> values = new ArrayList<>();
		synchronized (server) {
			for (JsonElement e : server.db().getAsJsonArray(key)) {
				JsonObject o = e.getAsJsonObject();
				if ("1".equals(o.get("user_id").getAsString())) values.add(o.get(field).getAsString());
			}
		}
		return values;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static void save(Activity screen) {
		screen.findViewById(R.id.buttonAction).performClick();
		TestSupport.settle();
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void addressManageReloadsOnResumeEditsAndDeletes() {
		ActivityController<AddrManageActivity> controller = Robolectric.buildActivity(AddrManageActivity.class,
				intent(AddrManageActivity.class, "4")).setup();
		TestSupport.settle();
		AddrManageActivity screen = controller.get();
		ListView list = (ListView) screen.findViewById(R.id.listAddress);
		assertEquals(2, list.getAdapter().getCount());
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
		controller.pause().resume();
		TestSupport.settle();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("南湖大学1号楼", text(row(list, 2), R.id.textAddr));

		// The row's button deletes at once, then the backend confirms.
		row(list, 0).findViewById(R.id.buttonOption).performClick();
		assertEquals(2, list.getAdapter().getCount());
		TestSupport.settle();
		assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("2", "4"), stored("addresses", "id"));
	}

	@Test
	public void addressSelectReturnsTheRowAndItsButtonEdits() {
		AddrManageActivity screen = TestSupport.start(AddrManageActivity.class, intent(AddrManageActivity.class, "5"));
		ListView list = (ListView) screen.findViewById(R.id.listAddress);

		row(list, 0).findViewById(R.id.buttonOption).performClick();
		Intent edit = TestSupport.nextStarted();
		assertEquals("edit", edit.getAction());
		assertEquals("小明", edit.getStringExtra("name"));
		assertEquals(2, list.getAdapter().getCount());

		list.performItemClick(row(list, 1), 1, 1);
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

		type(form, R.id.editPhone, "1390000000");
		save(form);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		type(form, R.id.editPhone, "13900000009");
		type(form, R.id.editAddr, "北城大学实验楼");
		save(form);
		assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		assertEquals(List.of("北城大学3号宿舍楼201", "北城大学实验楼"), stored("addresses", "addr"));
		assertEquals(List.of("13800000001", "13900000009"), stored("addresses", "phone"));
	}
}
