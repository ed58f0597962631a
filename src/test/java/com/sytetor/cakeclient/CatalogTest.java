/*
 * Robolectric tests for the catalog screens: the brand list, the goods list with its sort tabs,
 * type drawer and search, and the cake detail with its sizes, comments, order and share actions.
 * Every test runs against the StubServer's JSON db. Tests may edit that db before a screen starts
 * and always hold the server's lock while doing so. setUp makes the first school in the db
 * current, so every list is filtered to that school. Each helper taps or drags a view and then
 * calls TestSupport.settle before anything is asserted. TestSupport.nextStarted hands back started
 * intents one at a time, so a test reads them in the order its actions made them.
 */
package com.sytetor.cakeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sytetor.cakeclient.TestSupport.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sytetor.cakeclient.activity.AgreementActivity;
import com.sytetor.cakeclient.activity.CakeDetailActivity;
import com.sytetor.cakeclient.activity.CommentImageActivity;
import com.sytetor.cakeclient.activity.NiceActivity;
import com.sytetor.cakeclient.activity.OrderConfirmActivity;
import com.sytetor.cakeclient.activity.SearchActivity;
import com.sytetor.cakeclient.activity.ShopInfoActivity;
import com.sytetor.cakeclient.activity.ShopListActivity;
import com.sytetor.cakeclient.activity.UserActivity;
import com.sytetor.cakeclient.customview.ImageGallery;
import com.sytetor.cakeclient.entity.Brand;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.OrderCake;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.stubserver.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Area B: all brands, the goods list with search, the cake detail with sizes, order, comments and share. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
	/**
	 * Set again in setUp and in the finally blocks of tests that stop it, so every test starts
	 * with a server that answers.
	 */
	private StubServer server;
	private CakeApplication app;

	@Before
	public void setUp() {
		server = TestSupport.server();
		app = (CakeApplication) RuntimeEnvironment.getApplication();
		// The school is the db's first schools entry. The brand and goods lists below are filtered
		// to it, so the expected names hold only for this school.
		app.setSchool(new Gson().fromJson(server.db().getAsJsonArray("schools").get(0), School.class));
	}

	// ---- job 1: all brands

	@Test
	public void allBrandsListsSchoolShopsUnderLettersAndOpensAShop() {
		ShopListActivity screen = TestSupport.start(ShopListActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.listShop);
		List<String> rows = new ArrayList<>();
		// The adapter holds the letter header rows as Brand items as well, so header and shop
		// positions alternate in the list.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(((Brand) list.getAdapter().getItem(i)).getName());
		}
		// School 1 is served by shops 1-5; their pinyin gives H K M T Y.
		assertEquals(Arrays.asList("H", "花语蛋糕", "K", "可可工坊", "M", "麦香坊", "T", "甜心小屋", "Y", "云朵烘焙"), rows);
		// Header rows and shop rows inflate different layouts: a header has row_title and a shop
		// row has textName.
		assertEquals("H", ((TextView) list.getChildAt(0).findViewById(R.id.row_title)).getText().toString());
		assertEquals("花语蛋糕", ((TextView) list.getChildAt(1).findViewById(R.id.textName)).getText().toString());

		// Position 4 is the "M" header row and position 5 is 麦香坊, whose intent carries shop_id
		// "1".
		click(list, 4);
		assertNull("a header row opens nothing", TestSupport.nextStarted());
		click(list, 5);
		Intent next = TestSupport.nextStarted();
		assertEquals(NiceActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("shop_id"));
	}

	// ---- job 2: goods list

	@Test
	public void niceTabListsSchoolGoodsNewestFirstWithoutBackAndOpensDetail() {
		// With the nice_home extra the screen is the tab-hosted version: it hides the back button
		// and ignores the Back key.
		NiceActivity nice = TestSupport.start(NiceActivity.class, new Intent(app, NiceActivity.class).putExtra("nice_home", "nice_home"));
		assertEquals(View.GONE, nice.findViewById(R.id.buttonBack).getVisibility());
		assertEquals(Arrays.asList("巧克力熔岩", "黑森林", "玫瑰花语", "水果缤纷", "重芝士蛋糕", "抹茶慕斯", "草莓慕斯", "芒果千层", "经典鲜奶蛋糕"), goods(nice));
		View row = goodsList(nice).getChildAt(0);
		assertEquals("巧克力熔岩", text(row, R.id.cakeName));
		assertEquals("￥138.00", text(row, R.id.textCutPrice));
		assertEquals("已售12", text(row, R.id.textCount));

		// A full key press, down then up, so Back handling on either event would show up as
		// isFinishing.
		nice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		nice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse("the Nice tab ignores Back", nice.isFinishing());

		// Position 1 in the newest-first list is 黑森林, which is sent as cake_id "8".
		click(goodsList(nice), 1);
		Intent next = TestSupport.nextStarted();
		assertEquals(CakeDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("8", next.getStringExtra("cake_id"));
	}

	@Test
	public void sortTabsOrderBySalesAndPriceWhichFlipsOnSecondTap() {
		NiceActivity nice = TestSupport.start(NiceActivity.class);
		// Sales order puts 经典鲜奶蛋糕 first and 巧克力熔岩 last (index 8 of 9). The first price tap sorts
		// cheapest first, and a second tap flips to dearest first. Switching to newest and back to
		// price keeps that flipped direction.
		tap(nice, R.id.radioAmount);
		assertEquals("经典鲜奶蛋糕", goods(nice).get(0));
		assertEquals("巧克力熔岩", goods(nice).get(8));
		tap(nice, R.id.radioPrice);
		assertEquals(Arrays.asList("经典鲜奶蛋糕", "水果缤纷"), goods(nice).subList(0, 2));
		tap(nice, R.id.radioPrice);
		assertEquals("玫瑰花语", goods(nice).get(0));
		tap(nice, R.id.radioNew);
		assertEquals("巧克力熔岩", goods(nice).get(0));
		tap(nice, R.id.radioPrice);
		assertEquals("the price tab comes back in its last direction", "玫瑰花语", goods(nice).get(0));
	}

	@Test
	public void drawerTypeFiltersRefreshAndNextPage() {
		// The server reads this db while the test edits it, so every edit here holds the server's
		// monitor.
		synchronized (server) {
			// Eleven copies of products[3] get ids 100 to 110, names 慕斯0 to 慕斯10 and ctimes from
			// May 10 to May 20. That gives 20 goods, so the first page shows only 10.
			for (int i = 0; i < 11; i++) {
				JsonObject p = server.db().getAsJsonArray("products").get(3).getAsJsonObject().deepCopy();
				p.addProperty("id", String.valueOf(100 + i));
				p.addProperty("name", "慕斯" + i);
				p.addProperty("ctime", "2015-05-" + (10 + i) + " 10:00:00");
				server.db().getAsJsonArray("products").add(p);
			}
		}
		NiceActivity nice = TestSupport.start(NiceActivity.class);
		assertEquals(10, goods(nice).size());
		tap(nice, R.id.buttonCheck);
		ListView types = (ListView) nice.findViewById(R.id.listType);
		// The drawer lists 7 types, and index 3 is 慕斯.
		assertEquals(7, types.getAdapter().getCount());
		click(types, 3);
		assertEquals("慕斯", types.getAdapter().getItem(3));
		// Newest first puts the two seeded mousse cakes ahead of the copies, and 慕斯10 is the
		// newest copy. The filtered first page is still a full 10 of the 13 mousse items.
		assertEquals(Arrays.asList("抹茶慕斯", "草莓慕斯", "慕斯10"), goods(nice).subList(0, 3));
		assertEquals(10, goods(nice).size());

		// Paging adds the remaining 3 of the 13 mousse items (2 seeded plus 11 copies). The oldest
		// copy, 慕斯0, ends up last at index 12.
		pull(nice, -1);
		assertEquals("the next page keeps the type", 13, goods(nice).size());
		assertEquals("慕斯0", goods(nice).get(12));
		// A refresh replaces the list instead of appending to it, and it keeps the type.
		pull(nice, 1);
		assertEquals("a refresh gives page 1 of the type", 10, goods(nice).size());
		assertEquals("抹茶慕斯", goods(nice).get(0));
	}

	@Test
	public void shopGoodsShowNoInfoWhenATypeHasNone() {
		// A shop_id extra shows the back button and limits the goods to shop 1's two cakes.
		NiceActivity nice = TestSupport.start(NiceActivity.class, new Intent(app, NiceActivity.class).putExtra("shop_id", "1"));
		assertEquals(View.VISIBLE, nice.findViewById(R.id.buttonBack).getVisibility());
		assertEquals(Arrays.asList("芒果千层", "经典鲜奶蛋糕"), goods(nice));
		// Type 4 has no goods in shop 1, so the no-info image replaces the list. Choosing type 1
		// afterwards brings the list back.
		click((ListView) nice.findViewById(R.id.listType), 4);
		assertTrue(goods(nice).isEmpty());
		assertEquals(View.VISIBLE, nice.findViewById(R.id.image_noinfo).getVisibility());
		assertEquals(View.GONE, goodsList(nice).getVisibility());
		click((ListView) nice.findViewById(R.id.listType), 1);
		assertEquals(Arrays.asList("经典鲜奶蛋糕"), goods(nice));
		assertEquals(View.GONE, nice.findViewById(R.id.image_noinfo).getVisibility());
	}

	// ---- job 3: search

	@Test
	public void searchKeywordGoesBackToGoodsAndHistoryKeepsEachKeywordOnceNewestFirst() {
		// The searches run in the order 慕斯, 芝士, 慕斯. The history keeps one entry per keyword and
		// moves a repeated keyword back to the top, so it shows 慕斯 first and then 芝士.
		NiceActivity nice = TestSupport.start(NiceActivity.class);
		search(nice, "慕斯");
		assertEquals("慕斯", ((TextView) nice.findViewById(R.id.editKeyWord)).getText().toString());
		assertEquals(Arrays.asList("抹茶慕斯", "草莓慕斯"), goods(nice));
		search(nice, "芝士");
		assertEquals(Arrays.asList("重芝士蛋糕"), goods(nice));
		search(nice, "慕斯");

		SearchActivity search = openSearch(nice);
		ListView history = (ListView) search.findViewById(R.id.listHistory);
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("慕斯", text(history.getChildAt(0), R.id.textHistory));
		assertEquals("芝士", text(history.getChildAt(1), R.id.textHistory));
		// Row 1 is 芝士. Picking it finishes the search screen, and its result reloads the goods for
		// that keyword.
		click(history, 1);
		returnResult(nice, search);
		assertEquals(Arrays.asList("重芝士蛋糕"), goods(nice));

		search = openSearch(nice);
		// Clearing empties the visible list. A freshly opened search screen shows zero entries
		// too, so the clearing is kept past the screen.
		tap(search, R.id.buttonClean);
		assertEquals(0, ((ListView) search.findViewById(R.id.listHistory)).getAdapter().getCount());
		assertEquals(0, ((ListView) openSearch(nice).findViewById(R.id.listHistory)).getAdapter().getCount());
	}

	// ---- job 4: cake detail

	@Test
	public void cakeDetailShowsTheCake() {
		CakeDetailActivity detail = detail("1");
		assertEquals("经典鲜奶蛋糕", text(detail, R.id.topTv));
		assertEquals("经典鲜奶蛋糕", text(detail, R.id.cakeName));
		assertEquals("￥98.00", text(detail, R.id.textMinPrice));
		TextView origin = (TextView) detail.findViewById(R.id.textOrignPrice);
		assertEquals("￥118.00", origin.getText().toString());
		// The original price is drawn with a strike-through paint flag, next to the lower minimum
		// price.
		assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("麦香坊", text(detail, R.id.shopName));
		assertEquals("120人已购买", text(detail, R.id.soldCount));
		assertEquals("新鲜食材制作的经典鲜奶蛋糕。", text(detail, R.id.cakeDesc));
		assertEquals("校内免费配送", text(detail, R.id.textSendInfo));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.imageActivity).getVisibility());
		// The banner gallery has one indicator dot per image, here 2 of each.
		assertEquals(2, ((ImageGallery) detail.findViewById(R.id.adMainGallery)).getAdapter().getCount());
		assertEquals(2, dots(detail, R.id.adimage_point).size());

		// A shared link that carries the id resolves to the detail; a cake without the activity has no badge.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(StubServer.BASE + "/share/cake.html?id=2"));
		// Only the manifest's intent filter decides the match, so exactly one activity must accept
		// the share link.
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(view, 0);
		assertEquals(1, found.size());
		assertEquals(CakeDetailActivity.class.getName(), found.get(0).activityInfo.name);
		// The view intent is aimed at the resolved activity while keeping its data, so the id
		// query parameter (2) picks the cake.
		CakeDetailActivity linked = TestSupport.start(CakeDetailActivity.class, view.setClassName(app, found.get(0).activityInfo.name));
		assertEquals("芒果千层", text(linked, R.id.cakeName));
		assertEquals(View.GONE, linked.findViewById(R.id.imageActivity).getVisibility());
	}

	@Test
	public void missingOrUnreachableCakeClosesTheDetail() {
		// Cake 99 is not in the db. The screen stays open at first and only toasts and finishes
		// after the main looper idles for a second.
		CakeDetailActivity missing = detail("99");
		assertFalse(missing.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("商品不存在或已删除", ShadowToast.getTextOfLatestToast());
		assertTrue(missing.isFinishing());

		// With the server stopped the load fails, and the detail closes in the same way. The
		// finally block gets a running server back for later tests.
		server.stop();
		try {
			CakeDetailActivity unreachable = detail("1");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertTrue(unreachable.isFinishing());
		} finally {
			server = TestSupport.server();
		}
	}

	// ---- job 5: size and quantity

	@Test
	public void sizeAndQuantityMakeTheTotalAndSurviveComingBack() {
		// The controller is kept so the lifecycle can be cycled further down.
		ActivityController<CakeDetailActivity> controller = Robolectric.buildActivity(CakeDetailActivity.class,
				new Intent(app, CakeDetailActivity.class).putExtra("cake_id", "1")).setup();
		TestSupport.settle();
		CakeDetailActivity detail = controller.get();
		ListView sizes = (ListView) detail.findViewById(R.id.pricesizeList);
		// cartView is needed because the size rows reuse the selectNum, btnAdd and btnMinus ids.
		assertEquals("1", text(cartView(detail, R.id.selectNum), R.id.selectNum));
		// One unit of the first size costs ￥98.00.
		assertEquals("￥98.00", text(detail, R.id.textTotal));
		// Choosing size row 1 unchecks row 0. At 3 units the total is 3 × 138 = ￥414.00, and after
		// one minus it is 2 × 138 = ￥276.00.
		click(sizes, 1);
		assertFalse(((CheckBox) sizes.getChildAt(0).findViewById(R.id.select)).isChecked());
		assertTrue(((CheckBox) sizes.getChildAt(1).findViewById(R.id.select)).isChecked());
		cartView(detail, R.id.btnAdd).performClick();
		cartView(detail, R.id.btnAdd).performClick();
		assertEquals("3", text(cartView(detail, R.id.selectNum), R.id.selectNum));
		assertEquals("￥414.00", text(detail, R.id.textTotal));
		cartView(detail, R.id.btnMinus).performClick();
		assertEquals("2", text(cartView(detail, R.id.selectNum), R.id.selectNum));
		assertEquals("￥276.00", text(detail, R.id.textTotal));

		// Stopping and restarting the screen must keep the count and total. The OrderCart
		// singleton then holds one line, size id 102 with amount 2.
		controller.pause().stop().restart().start().resume();
		TestSupport.settle();
		assertEquals("2", text(cartView(detail, R.id.selectNum), R.id.selectNum));
		assertEquals("￥276.00", text(detail, R.id.textTotal));
		List<OrderCake> cart = OrderCart.getInstance().getCakes();
		assertEquals(1, cart.size());
		assertEquals("102", cart.get(0).getId());
		assertEquals(2, cart.get(0).getAmount());
	}

	// ---- job 6: order

	@Test
	public void orderOpensLoginWhenLoggedOutElseOrderConfirmForTheShop() {
		// Cake 3 belongs to shop 2, as the shop_id sent with the order confirm intent shows.
		CakeDetailActivity detail = detail("3");
		tap(detail, R.id.buttonConfirm);
		Intent next = TestSupport.nextStarted();
		assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
		// When logged out, ordering opens UserActivity with the action "0".
		assertEquals("0", next.getAction());

		// After logging in, the same button opens order confirm for the cake's shop.
		TestSupport.login("1");
		tap(detail, R.id.buttonConfirm);
		next = TestSupport.nextStarted();
		assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("shop_id"));
	}

	// ---- jobs 7 and 14: comments and their pictures

	@Test
	public void commentsTabShowsCommentsLoadsMoreByLastTimeAndOpensAPicture() {
		// Ten copies of comment 0 are added with ctimes from June 10 to June 19, so they are older
		// than the seeded comments on the first page.
		synchronized (server) {
			for (int i = 0; i < 10; i++) {
				JsonObject c = server.db().getAsJsonArray("product_comments").get(0).getAsJsonObject().deepCopy();
				c.addProperty("ctime", "2015-06-" + (10 + i) + " 12:00:00");
				server.db().getAsJsonArray("product_comments").add(c);
			}
		}
		CakeDetailActivity detail = detail("1");
		tap(detail, R.id.radioComment);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutComment).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.layoutDetail).getVisibility());
		// The tab label counts the loaded comments. It goes from 30 to 31 after load more, while
		// the server data stays the same.
		assertEquals("评论(30)", text(detail, R.id.radioComment));
		ListView comments = (ListView) detail.findViewById(R.id.listComment);
		// Row 1 holds a seeded comment. Row 0 has no pictures, so its image panel is hidden.
		View second = comments.getChildAt(1);
		assertEquals("小李", text(second, R.id.textName));
		assertEquals("包装精美，送货准时", text(second, R.id.tv_content));
		assertEquals("规格:8寸", text(second, R.id.textSize));
		assertEquals("2015-07-20", text(second, R.id.textTime));
		assertEquals(4f, ((RatingBar) second.findViewById(R.id.ratingBar)).getRating(), 0.01);
		assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.imgPanel).getVisibility());

		assertEquals(View.VISIBLE, detail.findViewById(R.id.textLoadMore).getVisibility());
		tap(detail, R.id.textLoadMore);
		assertEquals("评论(31)", text(detail, R.id.radioComment));
		// The next page continues after the last shown comment's time, so row 30 is the oldest
		// copy, dated 2015-06-10.
		assertEquals("2015-06-10", text(comments.getChildAt(30), R.id.textTime));

		View withPictures = comments.getChildAt(3);
		assertEquals(View.VISIBLE, withPictures.findViewById(R.id.img3).getVisibility());
		// img2 is the second picture, so the viewer opens at index 1.
		withPictures.findViewById(R.id.img2).performClick();
		Intent next = TestSupport.nextStarted();
		assertEquals(CommentImageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("comment_images_index", -1));

		CommentImageActivity pictures = (CommentImageActivity) TestSupport.start(next);
		ImageGallery gallery = (ImageGallery) pictures.findViewById(R.id.gallery);
		assertEquals(3, gallery.getAdapter().getCount());
		assertEquals(1, gallery.getSelectedItemPosition());
		// point_1 marks the selected picture and point_2 the others, so the dots follow the
		// gallery selection.
		assertEquals(Arrays.asList(R.drawable.point_2, R.drawable.point_1, R.drawable.point_2), dots(pictures, R.id.image_point));
		// Swiping left moves the selection from 1 to 2, and the dots follow.
		swipeLeft(gallery);
		assertEquals(2, gallery.getSelectedItemPosition());
		assertEquals(Arrays.asList(R.drawable.point_2, R.drawable.point_2, R.drawable.point_1), dots(pictures, R.id.image_point));
	}

	// ---- job 8: share

	@Test
	public void shareBoardOffersInstalledPlatformsAndSendsTheCake() {
		// Installing this package makes its two entries appear on the board, ahead of the entry
		// that needs no installed package.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(weChat);
		CakeDetailActivity detail = detail("1");
		tap(detail, R.id.buttonAction);
		AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
		List<String> platforms = new ArrayList<>();
		for (CharSequence item : shadowOf(board).getItems()) {
			platforms.add(item.toString());
		}
		assertEquals(Arrays.asList("WEIXIN", "WEIXIN_CIRCLE", "SINA"), platforms);

		// Item 0 sends ACTION_SEND to the installed package. It carries the cake name as the
		// subject, text ending in the cake's share link, and the cake's image URL as the stream.
		shadowOf(board).clickOnItem(0);
		Intent sent = TestSupport.nextStarted();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("经典鲜奶蛋糕", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("来恋味的世界"));
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(StubServer.BASE + "/share/cake.html?id=1"));
		assertEquals(Uri.parse(StubServer.BASE + "/img/green.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	// ---- job 9: help pages and the shop

	@Test
	public void helpButtonsAndShopRowsOpenTheirScreens() {
		CakeDetailActivity detail = detail("3");
		// Both help buttons open AgreementActivity, and only the action ("service" or "question")
		// tells the two pages apart.
		tap(detail, R.id.buttonService);
		Intent next = TestSupport.nextStarted();
		assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("service", next.getAction());
		tap(detail, R.id.buttonQuestion);
		assertEquals("question", TestSupport.nextStarted().getAction());
		tap(detail, R.id.layoutShopGoods);
		next = TestSupport.nextStarted();
		assertEquals(NiceActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("shop_id"));
		// Opening the shop goods from cake 3 lists shop 2's two mousse cakes.
		assertEquals(Arrays.asList("抹茶慕斯", "草莓慕斯"), goods((NiceActivity) TestSupport.start(next)));
		tap(detail, R.id.layoutShopInfo);
		next = TestSupport.nextStarted();
		assertEquals(ShopInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("shop_id"));
	}

	// ---- helpers

	private CakeDetailActivity detail(String cakeId) {
		return TestSupport.start(CakeDetailActivity.class, new Intent(app, CakeDetailActivity.class).putExtra("cake_id", cakeId));
	}

	private static ListView goodsList(NiceActivity nice) {
		return (ListView) nice.findViewById(R.id.listCake);
	}

	/**
	 * Reads the adapter rather than the child views, so rows scrolled off screen are counted too.
	 */
	private static List<String> goods(NiceActivity nice) {
		List<String> names = new ArrayList<>();
		ListView list = goodsList(nice);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((Cake) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	/** Types a keyword into search, as the keyword box opens it, and hands the result back. */
	private void search(NiceActivity nice, String keyword) {
		// A moment passes between two searches, so their history times differ.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Taps the keyword box, which opens SearchActivity. The intent is started by hand because
		// Robolectric does not start it.
		SearchActivity search = openSearch(nice);
		((TextView) search.findViewById(R.id.editKeyWord)).setText(keyword);
		tap(search, R.id.buttonCheck);
		returnResult(nice, search);
	}

	private SearchActivity openSearch(NiceActivity nice) {
		tap(nice, R.id.editKeyWord);
		Intent next = TestSupport.nextStarted();
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		return (SearchActivity) TestSupport.start(next);
	}

	/** Delivers a finished screen's result to the screen that started it for a result, as Android does. */
	private static void returnResult(Activity caller, Activity finished) {
		// A result is handed back only from a screen that has already finished.
		assertTrue(finished.isFinishing());
		// The finished screen's own intent serves as the request, so the caller matches the result
		// to the request it made.
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		TestSupport.settle();
	}

	private static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		TestSupport.settle();
	}

	private static void click(ListView list, int position) {
		// Converts the adapter position to a child index, since getChildAt counts only the visible
		// rows.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		TestSupport.settle();
	}

	/** The quantity bar's view with this id: the size list's rows carry the same ids. */
	private static View cartView(Activity detail, int id) {
		// The quantity bar sits among the scroll view content's children. The size list is
		// skipped, so the first match outside it is returned, or null when there is none.
		View sizes = detail.findViewById(R.id.pricesizeList);
		ViewGroup content = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.scrollview)).getChildAt(0);
		for (int i = 0; i < content.getChildCount(); i++) {
			View found = content.getChildAt(i) == sizes ? null : content.getChildAt(i).findViewById(id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Returns the drawable resource each dot was created from, in dot order.
	 */
	private static List<Integer> dots(Activity screen, int id) {
		ViewGroup points = (ViewGroup) screen.findViewById(id);
		List<Integer> dots = new ArrayList<>();
		for (int i = 0; i < points.getChildCount(); i++) {
			dots.add(shadowOf(((ImageView) points.getChildAt(i)).getDrawable()).getCreatedFromResId());
		}
		return dots;
	}

	/**
	 * A finger swipe from right to left across the view, then its settling animation frame by frame (the gallery's
	 * animation posts itself again at once, so idling the looper would never see it end).
	 */
	private static void swipeLeft(View view) {
		// The finger goes down at 80% of the width, moves left 10% of the width per step to 30%,
		// and lifts at 20%, all at mid-height.
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f, x = view.getWidth() * 0.8f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 5; step++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x - step * view.getWidth() * 0.1f, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - view.getWidth() * 0.6f, y, 0));
		// At most 100 frames of 16 ms each (1.6 s) are run, one task per frame, until the looper
		// goes idle.
		for (int frame = 0; frame < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); frame++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		TestSupport.settle();
	}

	/** Drags the goods list down (1: refresh) or, from its last row, up (-1: next page) past the pull threshold. */
	private static void pull(NiceActivity nice, int direction) {
		// A next-page pull starts from the last row and a refresh from the first, so the pull view
		// is at the matching edge.
		ListView list = goodsList(nice);
		list.setSelection(direction < 0 ? list.getAdapter().getCount() - 1 : 0);
		TestSupport.settle();
		View pullView = nice.findViewById(R.id.pullToRefreshCake);
		long now = SystemClock.uptimeMillis();
		// Ten moves of 40 px make a 400 px drag from the middle of the view, downward for 1 and
		// upward for -1. The lift is at the same 400 px offset.
		float x = pullView.getWidth() / 2f, y = pullView.getHeight() / 2f;
		pullView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 10; step++) {
			pullView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y + direction * step * 40, 0));
		}
		pullView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y + direction * 400, 0));
		TestSupport.settle();
	}
}
