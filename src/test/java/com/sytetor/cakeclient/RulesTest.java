/*
 * Runs the app's plain rules under Robolectric: address-input checks and the toast each failure
 * leaves, OrderCart counts and totals kept per cake and price size, LunarWheel turning a Gregorian
 * date into its lunar label, and the brand list's index bar scrolling to a section. Only the last
 * test needs TestSupport's stub server and a school set on the application before ShopListActivity
 * starts. The others build their objects directly, and each test stands alone.
 */
package com.sytetor.cakeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.sytetor.cakeclient.activity.ShopListActivity;
import com.sytetor.cakeclient.customview.listviewfilter.PinnedHeaderListView;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.PriceSize;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.wheel.LunarWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rules the jobs rest on: address input, cart totals, the lunar calendar, the brand index bar. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void addressCheckNamesTheFirstBadField() {
		// A contact that is a single space is rejected with the contact prompt, so whitespace
		// alone does not count as input.
		assertFalse(AppUtils.checkAddressInfo(" ", "1号楼", "13800000001"));
		assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
		assertFalse(AppUtils.checkAddressInfo("小明", "", "13800000001"));
		assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
		// Ten digits fails, and so does eleven digits starting with 12. Only the latest toast is
		// read, so the phone prompt asserted next stands for both.
		assertFalse(AppUtils.checkAddressInfo("小明", "1号楼", "1380000000"));
		assertFalse(AppUtils.checkAddressInfo("小明", "1号楼", "12800000001"));
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertTrue(AppUtils.checkAddressInfo("小明", "1号楼", "13800000001"));
	}

	/**
	 * Gson's lenient parsing of single-quoted JSON sets the fields by their JSON names, including
	 * activity_price, without needing setters.
	 */
	private static PriceSize size(String id, String price, String activityPrice) {
		return new Gson().fromJson("{id:'" + id + "',price:'" + price + "',activity_price:'" + activityPrice + "'}", PriceSize.class);
	}

	@Test
	public void cartKeepsTotalsPerSize() {
		OrderCart cart = new OrderCart();
		Cake cake = new Gson().fromJson("{id:'1'}", Cake.class);
		PriceSize small = size("101", "98.00", "88.00"), large = size("102", "138.50", "128.00");
		// addCake returns the new count for that cake and size pair, so the same cake in another
		// size starts again at 1.
		assertEquals(1, cart.addCake(cake, small));
		assertEquals(2, cart.addCake(cake, small));
		assertEquals(1, cart.addCake(cake, large));
		assertEquals(3, cart.getTotalAmount());
		// Worked totals: 2 × 98.00 + 138.50 = 334.50 at full price, and 2 × 88.00 + 128.00 =
		// 304.00 at activity price.
		assertEquals(334.5, cart.getTotalPrice(), 0.001);
		assertEquals(304.0, Double.parseDouble(cart.getActivityTotal()), 0.001);
		// Removing the only large returns 0 and drops that line, which is why getCakes then holds
		// a single entry.
		assertEquals(0, cart.removeCake(cake, large));
		assertEquals(1, cart.removeCake(cake, small));
		assertEquals(1, cart.getCakes().size());
		assertEquals(98.0, cart.getTotalPrice(), 0.001);
		assertEquals(0, cart.removeCake(cake, small));
		assertTrue(cart.isEmpty());
		assertEquals(0, cart.getTotalAmount());
	}

	@Test
	public void lunarWheelConvertsKnownDates() {
		// LunarWheel needs a real Activity as its context, so Robolectric sets one up.
		LunarWheel wheel = new LunarWheel(Robolectric.setupActivity(android.app.Activity.class));
		// Each row is year, zero-padded month, zero-padded day and the expected label. The rows
		// cover two lunar new-year days and dates inside the leap second and leap fourth months.
		String[][] known = {
				{"2024", "02", "10", "2024年正月初一"},
				{"2023", "03", "22", "2023年闰二月初一"},
				{"2023", "04", "20", "2023年三月初一"},
				{"2020", "06", "20", "2020年闰四月廿九"},
				{"2000", "02", "05", "2000年正月初一"}};
		for (String[] day : known) {
			wheel.initData(day[0], day[1], day[2]);
			assertEquals(day[3], wheel.getSelectedText());
			// getSelectedDate gives back the input joined with hyphens, with the zero padding
			// kept.
			assertEquals(day[0] + "-" + day[1] + "-" + day[2], wheel.getSelectedDate());
		}
	}

	@Test
	public void indexBarJumpsBrandListToSection() {
		TestSupport.server();
		School school = new School();
		school.setId("1");
		((CakeApplication) RuntimeEnvironment.getApplication()).setSchool(school);
		ShopListActivity screen = TestSupport.start(ShopListActivity.class);
		PinnedHeaderListView list = (PinnedHeaderListView) screen.findViewById(R.id.listShop);
		// Ten adapter rows are five section headers plus five brands.
		assertEquals(10, list.getAdapter().getCount());
		// Five sections H K M T Y, one brand each: the second letter's band leads to row 2.
		touchIndexBar(list, 1.5f / 5);
		assertEquals(2, list.getFirstVisiblePosition());
		touchIndexBar(list, 0.5f / 5);
		assertEquals(0, list.getFirstVisiblePosition());
	}

	private static void touchIndexBar(PinnedHeaderListView list, float height) {
		// The touch lands two pixels inside the right edge, where the index bar sits. The height
		// argument is a fraction of the list's height.
		float x = list.getWidth() - 2, y = list.getHeight() * height;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Settling lets the scroll that the touch posted run before getFirstVisiblePosition is
		// read.
		TestSupport.settle();
	}
}
