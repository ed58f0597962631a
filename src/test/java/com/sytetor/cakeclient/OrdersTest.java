package com.sytetor.cakeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytetor.cakeclient.activity.*;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.PriceSize;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	private static final Gson GSON = new Gson();
	private StubServer server;
	private OrderCart cart;

	@Before
	public void setUp() {
		server = TestSupport.server();
		cart = OrderCart.getInstance();
		cart.clear();
		((CakeApplication) RuntimeEnvironment.getApplication()).setSchool(GSON.fromJson(db("schools", "id", "1"), School.class));
	}

	// ---- J1 cart

	@Test
	public void cartGroupsByShopChangesCountsEmptiesAndConfirms() {
		add("1", "101", 2);
		add("3", "301", 1);
		ShoppingCarActivity car = TestSupport.start(ShoppingCarActivity.class);
		ExpandableListView list = (ExpandableListView) car.findViewById(R.id.listOrderCake);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals("￥314.0元", text(car, R.id.textTotal));

		row(list, "草莓慕斯").findViewById(R.id.buttonSub).performClick();
		TestSupport.settle();
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		assertEquals("麦香坊", list.getExpandableListAdapter().getGroup(0));
		row(list, "经典鲜奶蛋糕").findViewById(R.id.buttonPlus).performClick();
		TestSupport.settle();
		assertEquals("3", text(row(list, "经典鲜奶蛋糕"), R.id.textCount));
		assertEquals("￥294.0元", text(car, R.id.textTotal));

		// Logged out, confirm asks for login; logged in, it opens order confirm for the cart's shop.
		car.findViewById(R.id.buttonConfirm).performClick();
		Intent next = TestSupport.nextStarted();
		assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("0", next.getAction());
		TestSupport.login("1");
		car.findViewById(R.id.buttonConfirm).performClick();
		next = TestSupport.nextStarted();
		assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("shop_id"));

		car.findViewById(R.id.buttonAction).performClick();
		assertTrue(cart.isEmpty2());
		assertEquals(0, list.getExpandableListAdapter().getGroupCount());
		assertEquals("￥0.0元", text(car, R.id.textTotal));
		assertEquals(View.INVISIBLE, car.findViewById(R.id.shopCarPanel).getVisibility());
	}

	// ---- helpers

	private JsonObject db(String key, String field, String value) {
		synchronized (server) {
			for (JsonElement e : server.db().getAsJsonArray(key)) {
				if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Puts a product size into the cart as the cake detail's size buttons do. */
	private void add(String productId, String sizeId, int times) {
		JsonObject p = db("products", "id", productId).deepCopy();
		p.addProperty("shop_name", db("shops", "id", p.get("shop_id").getAsString()).get("name").getAsString());
		Cake cake = GSON.fromJson(p, Cake.class);
		for (PriceSize size : cake.getOption()) {
			if (size.getId().equals(sizeId)) for (int i = 0; i < times; i++) cart.addCake(cake, size);
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The list row (or child view) whose R.id.textName / textProductName shows the text. */
	private static View row(ViewGroup list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			for (int id : new int[] {R.id.textName, R.id.textProductName, R.id.textOrderNum, R.id.textTitle}) {
				View t = v.findViewById(id);
				if (t instanceof TextView && name.equals(((TextView) t).getText().toString())) return v;
			}
		}
		throw new AssertionError("no row " + name);
	}
}
