/*
 * Robolectric tests for buying and after-sale: the shopping cart, order confirm with address,
 * time, voucher, remark and self-pickup, my orders and order detail with their actions, rating
 * with photos, and vouchers with code exchange. setUp empties the OrderCart singleton and makes
 * school 1 current. Tests log in with TestSupport.login, put sizes straight into the cart with
 * add, and read or edit the StubServer db under its lock through db, lastOrder and addAddress.
 * Screens that real Android would return results from are driven by starting the next intent and
 * passing the result back with receiveResult, followed by TestSupport.settle.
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
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytetor.cakeclient.activity.*;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.Order;
import com.sytetor.cakeclient.entity.PriceSize;
import com.sytetor.cakeclient.entity.ReplaceMoney;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.stubserver.StubServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	/**
	 * Shared parser that turns db JSON into the app's entity classes.
	 */
	private static final Gson GSON = new Gson();
	private StubServer server;
	private OrderCart cart;

	@Before
	public void setUp() {
		server = TestSupport.server();
		cart = OrderCart.getInstance();
		// OrderCart is a singleton shared by all tests, so it is emptied first to keep earlier
		// contents out.
		cart.clear();
		((CakeApplication) RuntimeEnvironment.getApplication()).setSchool(GSON.fromJson(db("schools", "id", "1"), School.class));
	}

	// ---- J1 cart

	@Test
	public void cartGroupsByShopChangesCountsEmptiesAndConfirms() {
		// Two units of size 101 from shop 1 and one of size 301 from shop 3 give two shop groups,
		// totalling ￥314.0.
		add("1", "101", 2);
		add("3", "301", 1);
		ShoppingCarActivity car = TestSupport.start(ShoppingCarActivity.class);
		ExpandableListView list = (ExpandableListView) car.findViewById(R.id.listOrderCake);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals("￥314.0元", text(car, R.id.textTotal));

		// Subtracting the only unit of 草莓慕斯 removes its group and leaves 麦香坊. One more 经典鲜奶蛋糕
		// makes 3 units at ￥294.0, which is ￥98 each, so size 301 was ￥118.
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

		// The empty button clears the cart, the groups and the total, and it hides the bottom
		// panel.
		car.findViewById(R.id.buttonAction).performClick();
		assertTrue(cart.isEmpty());
		assertEquals(0, list.getExpandableListAdapter().getGroupCount());
		assertEquals("￥0.0元", text(car, R.id.textTotal));
		assertEquals(View.INVISIBLE, car.findViewById(R.id.shopCarPanel).getVisibility());
	}

	// ---- J2 order confirm

	@Test
	public void confirmWithAddressTimeVoucherAndRemarkCreatesOrderThenPayment() {
		TestSupport.login("1");
		// A saved address for user 1 makes confirm show the address block instead of the edit
		// fields.
		addAddress("小明", "北城大学5号楼", "13800000001");
		add("1", "101", 2);
		OrderConfirmActivity confirm = confirm();
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.relativeAddr).getVisibility());
		assertEquals("北城大学5号楼", text(confirm, R.id.textAddr));
		// Two units at ￥88 give ￥176.00.
		assertEquals("￥176.00", text(confirm, R.id.textTotal));

		// Another saved address, as the address list returns it.
		confirm.findViewById(R.id.relativeAddr).performClick();
		Intent addrs = TestSupport.nextStarted();
		assertEquals(AddrManageActivity.class.getName(), addrs.getComponent().getClassName());
		assertEquals("5", addrs.getAction());
		shadowOf(confirm).receiveResult(addrs, 1, new Intent().putExtra("name", "小红").putExtra("addr", "北城大学7号楼")
				.putExtra("phone", "13900000009"));
		assertEquals("小红", text(confirm, R.id.textName));

		String time = pickTime(confirm);

		// The voucher picker gets the action "2" and the total as the toal_price extra. It lists 8
		// vouchers with no action button. The 100元 voucher's minimum price is above 176, so it is
		// refused with a toast and the picker stays open. The 20元 voucher brings the total to 176
		// − 20 = ￥156.00.
		confirm.findViewById(R.id.linearCoupons).performClick();
		Intent pick = TestSupport.nextStarted();
		assertEquals("2", pick.getAction());
		assertEquals("176.0", pick.getStringExtra("toal_price"));
		ReplaceMoneyActivity picker = (ReplaceMoneyActivity) TestSupport.start(pick);
		ListView vouchers = (ListView) picker.findViewById(R.id.mListView);
		assertEquals(8, vouchers.getAdapter().getCount());
		assertEquals(View.GONE, picker.findViewById(R.id.buttonAction).getVisibility());
		clickItem(vouchers, "100元代金券");
		assertEquals("您购买的商品总价，低于代金券最低使用价格", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
		clickItem(vouchers, "20元代金券");
		assertTrue(picker.isFinishing());
		shadowOf(confirm).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("20元代金券", text(confirm, R.id.textCoupons));
		assertEquals("￥156.00", text(confirm, R.id.textTotal));

		// The remark form opens with the action "6", and its result fills textOther.
		confirm.findViewById(R.id.linearOther).performClick();
		Intent other = TestSupport.nextStarted();
		assertEquals("6", other.getAction());
		ContentActivity form = (ContentActivity) TestSupport.start(other);
		((TextView) form.findViewById(R.id.editContent)).setText("少放糖");
		form.findViewById(R.id.buttonAction).performClick();
		shadowOf(confirm).receiveResult(other, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		assertEquals("少放糖", text(confirm, R.id.textOther));

		confirm.findViewById(R.id.buttonConfirm).performClick();
		TestSupport.settle();
		// The stand-in payment answers unpaid; the order stays, the cart is emptied, my orders open.
		assertEquals(OrderCenterActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
		assertTrue(confirm.isFinishing());
		assertTrue(cart.isEmpty());
		JsonObject order = lastOrder();
		assertEquals("0", str(order, "status"));
		assertEquals("176.00", str(order, "total_price"));
		assertEquals("20.00", str(order, "preferential"));
		assertEquals("156.00", str(order, "actual_pay"));
		// Pack is "1" for delivery, and reach_time is exactly the time picked from the wheel.
		assertEquals("小红 13900000009 北城大学7号楼 1 少放糖 " + time, str(order, "name") + " " + str(order, "phone") + " "
				+ str(order, "addr") + " " + str(order, "pack") + " " + str(order, "remark") + " " + str(order, "reach_time"));
		// The used voucher 12 ends with status "1".
		assertEquals("1", str(db("user_vouchers", "id", "12"), "status"));
	}

	@Test
	public void confirmWithoutAddressNeedsFieldsAndZeroTotalSkipsPayment() {
		TestSupport.login("1");
		synchronized (server) {
			// An empty addresses array leaves the user with no saved address, so confirm shows the
			// name, phone and address fields instead.
			server.db().add("addresses", new JsonArray());
		}
		add("1", "101", 1);
		OrderConfirmActivity confirm = confirm();
		assertEquals(View.GONE, confirm.findViewById(R.id.relativeAddr).getVisibility());
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.linearAddrEdit).getVisibility());
		// Checks run in order: contact first, then time, so each missing field gives its own
		// toast.
		confirm.findViewById(R.id.buttonConfirm).performClick();
		assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
		((TextView) confirm.findViewById(R.id.editName)).setText("小明");
		((TextView) confirm.findViewById(R.id.editPhone)).setText("13800000001");
		((TextView) confirm.findViewById(R.id.editAddr)).setText("北城大学3号楼");
		confirm.findViewById(R.id.buttonConfirm).performClick();
		assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
		pickTime(confirm);

		// A voucher above the total brings it to 0, not below; removing it restores the total.
		confirm.findViewById(R.id.linearCoupons).performClick();
		Intent pick = TestSupport.nextStarted();
		// Voucher 10 is worth more than ￥88, yet the total stops at ￥0.00. Removing it with
		// imageCoupons restores ￥88.00, and then it is applied again.
		shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("replace_money",
				GSON.fromJson(db("user_vouchers", "id", "10"), ReplaceMoney.class)));
		assertEquals("￥0.00", text(confirm, R.id.textTotal));
		confirm.findViewById(R.id.imageCoupons).performClick();
		assertEquals("未选择", text(confirm, R.id.textCoupons));
		assertEquals("￥88.00", text(confirm, R.id.textTotal));
		shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("replace_money",
				GSON.fromJson(db("user_vouchers", "id", "10"), ReplaceMoney.class)));

		confirm.findViewById(R.id.buttonConfirm).performClick();
		TestSupport.settle();
		assertEquals(OrderCenterActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
		assertTrue(cart.isEmpty());
		JsonObject order = lastOrder();
		assertEquals("0.00", str(order, "actual_pay"));
		// With nothing to pay the order skips payment and is stored with status "3". Voucher 10 is
		// still marked used.
		assertEquals("3", str(order, "status"));
		assertEquals("1", str(db("user_vouchers", "id", "10"), "status"));
	}

	@Test
	public void selfPickupNeedsAStoreOfTheShopAndCity() {
		TestSupport.login("1");
		addAddress("小明", "北城大学5号楼", "13800000001");
		// Self-pickup of size 102 stores pack "2" with the chosen store's name and address, and
		// pays ￥128.00. Confirm is refused until a store is chosen.
		add("1", "102", 1);
		OrderConfirmActivity confirm = confirm();
		pickTime(confirm);
		confirm.findViewById(R.id.linearSelf).performClick();
		Intent stores = TestSupport.nextStarted();
		assertEquals("1", stores.getStringExtra("shop_id"));
		confirm.findViewById(R.id.buttonConfirm).performClick();
		assertEquals("请选择自提门店", ShadowToast.getTextOfLatestToast());

		StoreSelectActivity select = (StoreSelectActivity) TestSupport.start(stores);
		ListView list = (ListView) select.findViewById(R.id.listStore);
		assertEquals(2, list.getAdapter().getCount());
		clickItem(list, "麦香坊理工店");
		assertTrue(select.isFinishing());
		shadowOf(confirm).receiveResult(stores, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("麦香坊理工店", text(confirm, R.id.textStoreAddr));
		confirm.findViewById(R.id.buttonConfirm).performClick();
		TestSupport.settle();
		JsonObject order = lastOrder();
		assertEquals("2 麦香坊理工店 北省北城科技路8号 128.00", str(order, "pack") + " " + str(order, "store_name") + " "
				+ str(order, "store_addr") + " " + str(order, "actual_pay"));

		// A shop with no store in the school's city shows the no-info view.
		select = TestSupport.start(StoreSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreSelectActivity.class)
				.putExtra("shop_id", "3"));
		assertEquals(View.VISIBLE, select.findViewById(R.id.note_noinfo).getVisibility());
		assertEquals(View.GONE, select.findViewById(R.id.listStore).getVisibility());
	}

	// ---- J3 my orders, J4 detail

	@Test
	public void myOrdersShowNewestFirstPageOnAndOpenDetail() {
		TestSupport.login("1");
		OrderCenterActivity orders = TestSupport.start(OrderCenterActivity.class);
		ListView list = (ListView) orders.findViewById(R.id.listOrder);
		// User 1 has 12 orders, newest first. The first page shows 10, one pull adds the last 2,
		// and a further pull only toasts.
		assertEquals(10, list.getAdapter().getCount());
		View first = list.getChildAt(0);
		// rowText joins seven fields. The last is the option button, whose label depends on the
		// order's status.
		assertEquals("201507010012 已完成 经典鲜奶蛋糕 ￥88.00 ×2 ￥176.00 评价", rowText(first));
		assertEquals("201507010011 已付款 草莓慕斯 ￥98.00 更多 ￥216.00 取消订单", rowText(list.getChildAt(1)));

		pullUp(list);
		assertEquals(12, list.getAdapter().getCount());
		pullUp(list);
		assertEquals("没有更多订单了！", ShadowToast.getTextOfLatestToast());
		assertEquals(12, list.getAdapter().getCount());

		// The list is scrolled back to the top so order 12's row is an attached child again for
		// clickItem.
		list.setSelection(0);
		TestSupport.settle();
		clickItem(list, "201507010012");
		Intent next = TestSupport.nextStarted();
		assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("12", next.getStringExtra("order_id"));
	}

	@Test
	public void myOrdersEmptyShowsNoInfoAndToast() {
		// User 2 has no orders, so the no-info note and toast appear.
		TestSupport.login("2");
		OrderCenterActivity orders = TestSupport.start(OrderCenterActivity.class);
		assertEquals(View.VISIBLE, orders.findViewById(R.id.note_noinfo).getVisibility());
		assertEquals(View.GONE, orders.findViewById(R.id.listOrder).getVisibility());
		assertEquals("您还没有订单哦！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailShowsPickupAndDeliveryOrdersWithLogAndButtons() {
		TestSupport.login("1");
		OrderDetailActivity detail = detail("11");
		// Order 11 is a pickup order. The delivery info block is hidden, two product rows are
		// shown, and the newest of the two log entries is 付款成功. An option button with no text
		// shows as an empty entry.
		assertEquals("201507010011 已付款 ￥216.00 ￥0.00 ￥216.00 云朵烘焙 上门自提 云朵烘焙北城大学店 2015-07-12 14:00",
				String.join(" ", text(detail, R.id.textOrderNum), text(detail, R.id.textState), priceText(detail),
						text(detail, R.id.textCut), text(detail, R.id.textTotalPrice), text(detail, R.id.textShopName),
						text(detail, R.id.textPeisongWay), text(detail, R.id.textStore), text(detail, R.id.textTime)));
		assertEquals(View.GONE, detail.findViewById(R.id.relativeInfo).getVisibility());
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.tableProduct)).getChildCount());
		ViewGroup process = (ViewGroup) detail.findViewById(R.id.tableProcess);
		assertEquals(2, process.getChildCount());
		assertEquals("付款成功", text(process.getChildAt(0), R.id.textContent));
		assertEquals("[, 退款, 联系商家, 取消订单]", buttons(detail));
		detail.findViewById(R.id.linearShop).performClick();
		Intent shop = TestSupport.nextStarted();
		assertEquals(NiceActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("2", shop.getStringExtra("shop_id"));

		// Order 12 is delivered by the shop, so it shows the contact block and a different set of
		// buttons.
		detail = detail("12");
		assertEquals("商家配送 小明 13800000001 北城大学3号楼", String.join(" ", text(detail, R.id.textPeisongWay),
				text(detail, R.id.textName), text(detail, R.id.textPhone), text(detail, R.id.textAddr)));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.relativeInfo).getVisibility());
		assertEquals("[退款, 投诉, 评价, 再次购买]", buttons(detail));
	}

	// ---- J5 order actions

	@Test
	public void cancelPaidOrderThroughTipReloadsDetailAndServiceIsDialled() {
		TestSupport.login("1");
		OrderDetailActivity detail = detail("11");
		// Confirming the cancel tip sets order 11 to status 4. The reload shows 退款中, puts a 取消订单
		// log entry on top and leaves only 联系客服.
		PopupWindow tip = option(detail, "取消订单");
		assertEquals("24小时内进行返款，周末顺延", text(tip.getContentView(), R.id.textTips));
		tip.getContentView().findViewById(R.id.btnOption).performClick();
		TestSupport.settle();
		assertEquals("4", str(db("orders", "id", "11"), "status"));
		assertEquals("退款中", text(detail, R.id.textState));
		assertEquals("取消订单", text(((ViewGroup) detail.findViewById(R.id.tableProcess)).getChildAt(0), R.id.textContent));
		assertEquals("[, , , 联系客服]", buttons(detail));

		tip = option(detail, "联系客服");
		// The service tip's button places a call to the number it shows.
		assertEquals("甜心坊客服：4008000000", text(tip.getContentView(), R.id.textTips));
		tip.getContentView().findViewById(R.id.btnOption).performClick();
		assertDialled("4008000000");
	}

	@Test
	public void cancelComplainAndRefundPostTheFormTextWithTheirCode() {
		TestSupport.login("1");
		OrderCenterActivity orders = TestSupport.start(OrderCenterActivity.class);
		// Order 10's row option opens the form with the action "12". Empty text is refused. A
		// filled form sets status "2" and stores the text as the first log entry's remark.
		row((ListView) orders.findViewById(R.id.listOrder), "201507010010").findViewById(R.id.buttonOption).performClick();
		ContentActivity form = form("12", "10");
		form.findViewById(R.id.buttonAction).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		submit(form, "不想要了");
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		JsonObject order = db("orders", "id", "10");
		assertEquals("2", str(order, "status"));
		assertEquals("不想要了", str(order.getAsJsonArray("order_operate_log").get(0).getAsJsonObject(), "remark"));
		// A cancelled order can't be cancelled again: the server's message, and the form stays.
		form = TestSupport.start(ContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
				.setAction("12").putExtra("order_id", "10"));
		submit(form, "再取消一次");
		assertEquals("订单状态已变更，无法操作", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		// A complaint uses the action "14" on order 12, and a refund uses "15" on order 11.
		option(detail("12"), "投诉");
		submit(form("14", "12"), "送晚了");
		order = db("orders", "id", "12");
		assertEquals("1 投诉 送晚了", str(order, "status") + " " + str(order.getAsJsonArray("order_operate_log").get(0)
				.getAsJsonObject(), "operate_status_name") + " " + str(order.getAsJsonArray("order_operate_log").get(0).getAsJsonObject(), "remark"));

		option(detail("11"), "退款");
		submit(form("15", "11"), "买错了");
		assertEquals("4", str(db("orders", "id", "11"), "status"));
	}

	@Test
	public void closedRefundAndShopContactDial() {
		TestSupport.login("1");
		// Order 12's refund is closed, so its tip dials customer service. Order 11's shop contact
		// dials the shop.
		PopupWindow tip = option(detail("12"), "退款");
		assertEquals("退款已关闭，请联系客服", text(tip.getContentView(), R.id.textTips));
		tip.getContentView().findViewById(R.id.btnOption).performClick();
		assertDialled("4008000000");
		tip = option(detail("11"), "联系商家");
		assertEquals("商家电话：01000000002", text(tip.getContentView(), R.id.textTips));
		tip.getContentView().findViewById(R.id.btnOption).performClick();
		assertDialled("01000000002");
	}

	@Test
	public void payAgainChecksOverdueThenPays() {
		TestSupport.login("1");
		OrderDetailActivity detail = detail("10");
		// Order 10's ctime is past the payment window, so no popup appears and a toast explains
		// why.
		assertNull(option(detail, "重新支付"));
		assertEquals("订单已超过付款时间，请重新下单", ShadowToast.getTextOfLatestToast());

		synchronized (server) {
			// A ctime of now puts the order back inside the window.
			db("orders", "id", "10").addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		}
		ShadowToast.reset();
		// Payment answers unpaid, so no toast appears. After PayTask.setPaid(true) the retry
		// toasts 付款成功.
		option(detail, "重新支付");
		assertNull(ShadowToast.getTextOfLatestToast());
		PayTask.setPaid(true);
		option(detail, "重新支付");
		assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyAgainOpensTheCakeAndRateOpensWithTheOrder() {
		TestSupport.login("1");
		option(detail("12"), "再次购买");
		Intent next = TestSupport.nextStarted();
		assertEquals(CakeDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("cake_id"));
		OrderCenterActivity orders = TestSupport.start(OrderCenterActivity.class);
		// On the list, order 12's option button opens RateActivity with the whole Order as a
		// serializable extra.
		row((ListView) orders.findViewById(R.id.listOrder), "201507010012").findViewById(R.id.buttonOption).performClick();
		next = TestSupport.nextStarted();
		assertEquals(RateActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("12", ((Order) next.getSerializableExtra("order")).getId());
	}

	// ---- J6 rate

	@Test
	public void rateWithStarsTextAndPhotosPostsTheCommentOnce() throws Exception {
		TestSupport.login("1");
		OrderCenterActivity orders = TestSupport.start(OrderCenterActivity.class);
		row((ListView) orders.findViewById(R.id.listOrder), "201507010012").findViewById(R.id.buttonOption).performClick();
		RateActivity rate = (RateActivity) TestSupport.start(TestSupport.nextStarted());
		assertEquals("经典鲜奶蛋糕", text(rate, R.id.cakeName));
		((TextView) rate.findViewById(R.id.editContent)).setText("   ");
		rate.findViewById(R.id.buttonConfirm).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		((TextView) rate.findViewById(R.id.editContent)).setText("很好吃");
		assertEquals("197字", text(rate, R.id.textCount));
		((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);

		// Two photos fill img1 and img2 and reveal img3.
		takePhoto(rate, R.id.img1, "red.png");
		takePhoto(rate, R.id.img2, "blue.png");
		assertEquals(View.VISIBLE, rate.findViewById(R.id.img3).getVisibility());
		// A filled slot opens the preview; deleting there removes the photo and the slots close up.
		rate.findViewById(R.id.img1).performClick();
		Intent preview = TestSupport.nextStarted();
		assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertNotNull(preview.getStringExtra("preImg"));
		Activity photo = TestSupport.start(preview);
		photo.findViewById(R.id.imgDelete).performClick();
		assertTrue(photo.isFinishing());
		// The preview returns no data. Deleting the first photo moves the second into img1, leaves
		// img2 showing as the next empty slot, and hides img3 again.
		shadowOf(rate).receiveResult(preview, shadowOf(photo).getResultCode(), null);
		assertEquals(View.VISIBLE, rate.findViewById(R.id.img2).getVisibility());
		assertEquals(View.INVISIBLE, rate.findViewById(R.id.img3).getVisibility());

		rate.findViewById(R.id.buttonConfirm).performClick();
		TestSupport.settle();
		assertTrue(rate.isFinishing());
		JsonObject comment;
		synchronized (server) {
			JsonArray all = server.db().getAsJsonArray("product_comments");
			comment = all.get(all.size() - 1).getAsJsonObject();
		}
		// Stars, text and the fixed speed 3 (the screen has no speed input) reach the server with the one photo left.
		assertEquals("1 4 很好吃 3 小明 6寸 1", str(comment, "product_id") + " " + str(comment, "stars") + " " + str(comment, "comment")
				+ " " + str(comment, "speed") + " " + str(comment, "name") + " " + str(comment, "unit") + " "
				+ comment.getAsJsonArray("pics").size());
		// Rating sets order 12 to status "5", and a second rating from the same intent is refused
		// with the form kept open.
		assertEquals("5", str(db("orders", "id", "12"), "status"));
		// The rated order offers no second rating.
		rate = TestSupport.start(RateActivity.class, rate.getIntent());
		((TextView) rate.findViewById(R.id.editContent)).setText("再评一次");
		rate.findViewById(R.id.buttonConfirm).performClick();
		TestSupport.settle();
		assertEquals("该订单不能评价", ShadowToast.getTextOfLatestToast());
		assertFalse(rate.isFinishing());
	}

	@Test
	public void photoPreviewWithoutAPictureClosesCleanly() {
		// Passes when setup and destroy with no extras throw nothing.
		org.robolectric.Robolectric.buildActivity(PhotoPreviewActivity.class).setup().destroy();
	}

	// ---- J7 my vouchers, J8 exchange

	@Test
	public void myVouchersPageFilterAndDescribe() {
		TestSupport.login("1");
		ReplaceMoneyActivity vouchers = TestSupport.start(ReplaceMoneyActivity.class);
		ListView list = (ListView) vouchers.findViewById(R.id.mListView);
		// 10 vouchers load, and a pull brings in all 12. Row 11 is off screen, so getView builds
		// it to read its status.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("未使用", text(list.getChildAt(0), R.id.textStatus));
		pullUp(list);
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("已过期", text(list.getAdapter().getView(11, null, list), R.id.textStatus));

		DrawerLayout drawer = (DrawerLayout) vouchers.findViewById(R.id.drawer_layout);
		// The filter button opens the right drawer, and picking a type closes it. The 2 used and 8
		// unused vouchers are two of the 12.
		vouchers.findViewById(R.id.buttonAction).performClick();
		TestSupport.settle();
		assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
		ListView types = (ListView) vouchers.findViewById(R.id.listType);
		clickItem(types, "已使用");
		assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
		assertEquals(2, list.getAdapter().getCount());
		vouchers.findViewById(R.id.buttonAction).performClick();
		TestSupport.settle();
		clickItem(types, "未使用");
		assertEquals(8, list.getAdapter().getCount());

		// Tapping a voucher opens a dialog with its description, and textClose dismisses it.
		clickItem(list, "免单券");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("无门槛，最高抵扣200元。", ((TextView) dialog.findViewById(R.id.textDesc)).getText().toString());
		dialog.findViewById(R.id.textClose).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void failedVoucherPagesFinishThePulls() {
		TestSupport.login("1");
		ReplaceMoneyActivity vouchers = TestSupport.start(ReplaceMoneyActivity.class);
		ListView list = (ListView) vouchers.findViewById(R.id.mListView);
		// The list's parent is the AbPullToRefreshView. With the server stopped, both the footer
		// pull and headerRefreshing fail, and each must leave scrollY at 0 with the 10 loaded rows
		// untouched.
		com.ab.view.pullview.AbPullToRefreshView pull = (com.ab.view.pullview.AbPullToRefreshView) list.getParent();
		server.stop();
		try {
			pullUp(list);
			assertEquals(0, pull.getScrollY());
			pull.headerRefreshing();
			TestSupport.settle();
			assertEquals(0, pull.getScrollY());
		} finally {
			server = TestSupport.server();
		}
		assertEquals(10, list.getAdapter().getCount());
	}

	@Test
	public void exchangeCodeOnceThenOpenMyVouchers() {
		TestSupport.login("1");
		ChangeCouponsActivity change = TestSupport.start(ChangeCouponsActivity.class);
		assertTrue(text(change, R.id.textDesc).startsWith("1. 代金券可在下单时抵扣商品金额"));
		change.findViewById(R.id.buttonChange).performClick();
		assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
		// Each bad code reports the server's message in the dialog.
		assertEquals("兑换码不存在", exchange(change, "NOPE"));
		assertEquals("兑换码已被使用", exchange(change, "FREE200"));

		// A valid code creates voucher 13 for user 1 with status "2". The dialog's positive button
		// opens my vouchers and closes this screen, and the same code is refused afterwards.
		exchange(change, "CAKE2015");
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		Intent next = TestSupport.nextStarted();
		assertEquals(ReplaceMoneyActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(change.isFinishing());
		JsonObject voucher = db("user_vouchers", "id", "13");
		assertEquals("1 2 10元代金券", str(voucher, "user_id") + " " + str(voucher, "status") + " " + str(voucher, "title"));
		ReplaceMoneyActivity mine = (ReplaceMoneyActivity) TestSupport.start(next);
		assertEquals("10元代金券", text(((ListView) mine.findViewById(R.id.mListView)).getChildAt(0), R.id.textTitle));
		assertEquals("兑换码已被使用", exchange(TestSupport.start(ChangeCouponsActivity.class), "CAKE2015"));
	}

	// ---- helpers

	/** Taps a photo slot, takes the camera from the chooser and hands back a picture as the camera writes it. */
	private static void takePhoto(RateActivity rate, int slot, String image) throws Exception {
		// The chooser is the latest popup. Its camera button starts an image capture whose
		// EXTRA_OUTPUT file receives a copy of the image, and RESULT_OK with null data is then
		// passed back.
		rate.findViewById(slot).performClick();
		PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		chooser.getContentView().findViewById(R.id.btnTakephoto).performClick();
		Intent camera = TestSupport.nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.copy(Paths.get("stubs/server/www/img", image), Paths.get(out.getPath()),
				StandardCopyOption.REPLACE_EXISTING);
		shadowOf(rate).receiveResult(camera, Activity.RESULT_OK, null);
		TestSupport.settle();
	}

	/** Sends a code; returns the message dialog's text, or null when none was shown. */
	private static String exchange(ChangeCouponsActivity change, String code) {
		// If the latest dialog is the same before and after the tap, no new dialog was shown and
		// null is returned.
		Dialog before = ShadowDialog.getLatestDialog();
		((TextView) change.findViewById(R.id.editChangeCode)).setText(code);
		change.findViewById(R.id.buttonChange).performClick();
		TestSupport.settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View message = dialog == before ? null : dialog.findViewById(R.id.textContent);
		return message == null ? null : ((TextView) message).getText().toString();
	}

	private static String rowText(View row) {
		StringBuilder b = new StringBuilder();
		for (int id : new int[] {R.id.textOrderNum, R.id.textStatus, R.id.textProductName, R.id.textPrice, R.id.textAmount,
				R.id.textTotal, R.id.buttonOption}) {
			b.append(b.length() == 0 ? "" : " ").append(text(row, id));
		}
		return b.toString();
	}

	/** Pulls the list's AbPullToRefreshView up from the list's end, as a finger would. */
	private static void pullUp(ListView list) {
		// The list is scrolled to its end first, then a drag at x 100 goes down at y 400 and moves
		// to 380 and then 100. That is a 300 px upward pull, dispatched to the parent pull view.
		list.setSelection(list.getCount() - 1);
		TestSupport.settle();
		View pull = (View) list.getParent();
		long t = SystemClock.uptimeMillis();
		float[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 380}, {MotionEvent.ACTION_MOVE, 100},
				{MotionEvent.ACTION_UP, 100}};
		for (float[] m : moves) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) m[0], 100, m[1], 0));
		}
		TestSupport.settle();
	}

	private static OrderDetailActivity detail(String id) {
		return TestSupport.start(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
				.putExtra("order_id", id));
	}

	/** The order's price; the product rows above it hold views of the same id. */
	private static String priceText(OrderDetailActivity detail) {
		// The order's price row is the sibling right after tableProduct, so its textPrice is read
		// there rather than by id from the whole screen.
		ViewGroup box = (ViewGroup) detail.findViewById(R.id.tableProduct).getParent();
		return text(box.getChildAt(box.indexOfChild(detail.findViewById(R.id.tableProduct)) + 1), R.id.textPrice);
	}

	private static String buttons(OrderDetailActivity detail) {
		ViewGroup row = (ViewGroup) detail.findViewById(R.id.linearOption);
		List<String> texts = new ArrayList<>();
		// Reads the labels of all option buttons in order, with empty labels kept.
		for (int i = 0; i < row.getChildCount(); i++) texts.add(((TextView) row.getChildAt(i)).getText().toString());
		return texts.toString();
	}

	/** Taps the detail's option button; returns the tip popup it shows, if any. */
	private static PopupWindow option(OrderDetailActivity detail, String name) {
		// Returns null when the latest popup is unchanged by the tap.
		PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		row((ViewGroup) detail.findViewById(R.id.linearOption), name).performClick();
		TestSupport.settle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup == before ? null : popup;
	}

	/** Starts the text form the last action opened, checking its action and order. */
	private static ContentActivity form(String action, String orderId) {
		Intent next = TestSupport.nextStarted();
		assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(action, next.getAction());
		assertEquals(orderId, next.getStringExtra("order_id"));
		return (ContentActivity) TestSupport.start(next);
	}

	private static void submit(ContentActivity form, String text) {
		((TextView) form.findViewById(R.id.editContent)).setText(text);
		form.findViewById(R.id.buttonAction).performClick();
		TestSupport.settle();
	}

	private static void assertDialled(String number) {
		Intent call = TestSupport.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	private OrderConfirmActivity confirm() {
		// Confirm opens for the shop of the first cake in the cart.
		return TestSupport.start(OrderConfirmActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
				.putExtra("shop_id", cart.getCakes().get(0).getShop_id()));
	}

	/** Opens the delivery time wheel and confirms its first time; returns it. */
	private static String pickTime(OrderConfirmActivity confirm) {
		// Confirming the wheel at its first time closes the popup and writes the time into
		// textTime.
		confirm.findViewById(R.id.linearTime).performClick();
		TestSupport.settle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_pos).performClick();
		assertFalse(popup.isShowing());
		return text(confirm, R.id.textTime);
	}

	private void addAddress(String name, String addr, String phone) {
		// The address always gets id 9 and belongs to user 1.
		synchronized (server) {
			JsonObject a = new JsonObject();
			a.addProperty("id", "9");
			a.addProperty("user_id", "1");
			a.addProperty("name", name);
			a.addProperty("addr", addr);
			a.addProperty("phone", phone);
			server.db().getAsJsonArray("addresses").add(a);
		}
	}

	private JsonObject lastOrder() {
		synchronized (server) {
			JsonArray orders = server.db().getAsJsonArray("orders");
			return orders.get(orders.size() - 1).getAsJsonObject();
		}
	}

	private static String str(JsonObject o, String key) {
		return o.get(key).getAsString();
	}

	private static void clickItem(ListView list, String name) {
		View v = row(list, name);
		int position = list.getPositionForView(v);
		list.performItemClick(v, position, list.getItemIdAtPosition(position));
		TestSupport.settle();
	}

	/**
	 * Returns the live db object, so edits to it change what the server serves, or null when no
	 * entry matches.
	 */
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
		// The shop name is copied in from the shops table, since the cart groups and labels lines
		// by it.
		p.addProperty("shop_name", db("shops", "id", p.get("shop_id").getAsString()).get("name").getAsString());
		Cake cake = GSON.fromJson(p, Cake.class);
		for (PriceSize size : cake.getOption()) {
			// addCake is called once per unit, so times is the resulting quantity of that size.
			if (size.getId().equals(sizeId)) for (int i = 0; i < times; i++) cart.addCake(cake, size);
		}
	}

	/** The row (or child view) of the list that shows the text. */
	private static View row(ViewGroup list, String name) {
		// Only attached child views are searched. A row matches when it is itself a TextView with
		// the text, or when one of the listed label ids carries it. No match fails the test.
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) return v;
			for (int id : new int[] {R.id.textName, R.id.textProductName, R.id.textOrderNum, R.id.textTitle, R.id.textAddress, R.id.textView}) {
				View t = v.findViewById(id);
				if (t instanceof TextView && name.equals(((TextView) t).getText().toString())) return v;
			}
		}
		throw new AssertionError("no row " + name);
	}
}
