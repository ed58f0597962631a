/*
 * Robolectric tests drive the shop info, shop comments, shop goods grid, favourites, discover list
 * and discover detail screens against a StubServer, whose JSON tables the tests edit under a lock
 * on the server before or during a test. Each test logs in if needed, starts a screen through
 * TestSupport.start, and lets requests finish with TestSupport.settle before reading views or the
 * intents it collects through TestSupport.nextStarted. The helpers below build rows straight from
 * adapters, read icon resource ids through shadows, and fake pull-to-refresh gestures with raw
 * touch events. failedPullsFinish stops the server and always replaces it before returning, so
 * later asserts and requests in the same test still reach a backend.
 */
package com.sytetor.cakeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sytetor.cakeclient.TestSupport.text;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytetor.cakeclient.activity.AnnoucementActivity;
import com.sytetor.cakeclient.activity.AreaActivity;
import com.sytetor.cakeclient.activity.CakeDetailActivity;
import com.sytetor.cakeclient.activity.CommentListActivity;
import com.sytetor.cakeclient.activity.FavorListActivity;
import com.sytetor.cakeclient.activity.FoundActivity;
import com.sytetor.cakeclient.activity.FoundDetailActivity;
import com.sytetor.cakeclient.activity.NiceActivity;
import com.sytetor.cakeclient.activity.ShopCakeListActivity;
import com.sytetor.cakeclient.activity.ShopInfoActivity;
import com.sytetor.cakeclient.activity.TakeReplaceMoneyActivity;
import com.sytetor.cakeclient.activity.UserActivity;
import com.sytetor.cakeclient.customview.ExpandTabView;
import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shops, favourites and discover: shop info, shop comments, a shop's goods grid, favourites, discover list and detail. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
	/**
	 * Reassigned in setUp and again inside failedPullsFinish after a stop, so tests must read it
	 * fresh rather than caching it; the tests and favourites() lock on this object around db()
	 * edits and reads.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		// Runs before every test, so each test gets the server that TestSupport.server() hands
		// back before it makes its own db() changes.
		server = TestSupport.server();
	}

	// ---- shop info

	@Test
	public void shopInfoShowsShopAndOpensItsRows() {
		TestSupport.login("1");
		ShopInfoActivity info = TestSupport.start(ShopInfoActivity.class, intent(ShopInfoActivity.class).putExtra("shop_id", "1"));
		assertEquals("麦香坊", text(info, R.id.textName));
		assertEquals("北城路10号", text(info, R.id.textAddr));
		assertEquals("09:00-21:00", text(info, R.id.textTime));
		assertEquals("麦香坊，每日现做。", text(info, R.id.textIntro));
		// The plain heart means user 1 does not yet have shop 1 among favourites;
		// heartAddsAndRemovesTheShopFromFavourites depends on that starting state.
		assertEquals(R.drawable.like, icon(info));

		// The call button only opens a confirm popup; the ACTION_CALL intent is started by the
		// popup's own btnCall, which also dismisses it.
		info.findViewById(R.id.buttonCall).performClick();
		// Taken from the shadowed application, this is the popup shown most recently, which is the
		// confirm popup opened by the click just before.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("确认呼叫01000000001", ((TextView) popup.getContentView().findViewById(R.id.textPhone)).getText().toString());
		popup.getContentView().findViewById(R.id.btnCall).performClick();
		Intent call = TestSupport.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://01000000001", call.getDataString());
		assertFalse(popup.isShowing());

		info.findViewById(R.id.layoutAnnocement).performClick();
		// The announcement text travels under the extra key "anouncement", spelled exactly as the
		// screen reads it.
		Intent next = opened(AnnoucementActivity.class);
		assertEquals("本店蛋糕需提前一天预订。", next.getStringExtra("anouncement"));
		info.findViewById(R.id.layoutArea).performClick();
		next = opened(AreaActivity.class);
		// The area extra is compared with List.equals, so the screen must pass a List holding
		// these names in this order.
		assertEquals(Arrays.asList("北城大学", "北城理工学院", "北城师范学院", "南湖大学"), next.getSerializableExtra("area"));
		info.findViewById(R.id.textLoadMore).performClick();
		assertEquals("1", opened(CommentListActivity.class).getStringExtra("shop_id"));
	}

	@Test
	public void shopInfoRowsOpenNothingWhenTheShopFailedToLoad() {
		// Shop 99 fails to load, so the rows are clicked before any shop data exists; a null from
		// nextStarted means neither row queued a screen.
		ShopInfoActivity info = TestSupport.start(ShopInfoActivity.class, intent(ShopInfoActivity.class).putExtra("shop_id", "99"));
		info.findViewById(R.id.layoutAnnocement).performClick();
		info.findViewById(R.id.layoutArea).performClick();
		assertEquals(null, TestSupport.nextStarted());
	}

	@Test
	public void heartAddsAndRemovesTheShopFromFavourites() {
		TestSupport.login("1");
		ShopInfoActivity info = TestSupport.start(ShopInfoActivity.class, intent(ShopInfoActivity.class).putExtra("shop_id", "1"));
		View heart = info.findViewById(R.id.buttonAction);
		heart.performClick();
		// The toggle is a server request; without settle the toast, icon and backend check below
		// would still see the old state.
		TestSupport.settle();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.like_1, icon(info));
		assertTrue(favourites("1").contains("1"));

		// Shown as a favourite when the shop is opened again.
		ShopInfoActivity again = TestSupport.start(ShopInfoActivity.class, intent(ShopInfoActivity.class).putExtra("shop_id", "1"));
		// A new instance shows the filled heart, so the favourite state comes from the backend and
		// not from the first screen.
		assertEquals(R.drawable.like_1, icon(again));
		again.findViewById(R.id.buttonAction).performClick();
		TestSupport.settle();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.like, icon(again));
		assertFalse(favourites("1").contains("1"));
	}

	@Test
	public void loggedOutHeartOpensLoginAndEmptyIntroShowsPlaceholder() {
		// Shops array index 1 is the shop opened below as id "2"; blanking its desc forces the
		// placeholder intro text.
		synchronized (server) {
			server.db().getAsJsonArray("shops").get(1).getAsJsonObject().addProperty("desc", "");
		}
		ShopInfoActivity info = TestSupport.start(ShopInfoActivity.class, intent(ShopInfoActivity.class).putExtra("shop_id", "2"));
		assertEquals("云朵烘焙", text(info, R.id.textName));
		assertEquals("这个店家很懒，什么都没有留下", text(info, R.id.textIntro));
		assertEquals(R.drawable.like, icon(info));
		info.findViewById(R.id.buttonAction).performClick();
		TestSupport.settle();
		// Logged out, the heart opens UserActivity with action "0" instead of sending a request,
		// and the icon and user 1's five favourites stay as they were.
		assertEquals("0", opened(UserActivity.class).getAction());
		assertEquals(R.drawable.like, icon(info));
		assertEquals(5, favourites("1").size());
	}

	// ---- shop comments

	@Test
	public void shopCommentsRefreshAndPageToOlderOnes() {
		CommentListActivity list = TestSupport.start(CommentListActivity.class, intent(CommentListActivity.class).putExtra("shop_id", "1"));
		ListView comments = (ListView) list.findViewById(R.id.listComment);
		AbPullToRefreshView pull = (AbPullToRefreshView) list.findViewById(R.id.mPullRefreshView);
		// The first page holds 10 comments; row 0 has a second image visible while row 1 hides
		// even its first, so image slots follow each comment's own images.
		assertEquals(10, comments.getAdapter().getCount());
		View first = row(comments, 0);
		assertEquals("蛋糕很新鲜，奶油不腻。", text(first, R.id.tv_content));
		assertEquals("小明", text(first, R.id.textName));
		assertEquals("2015-07-20", text(first, R.id.textTime));
		assertEquals(View.VISIBLE, first.findViewById(R.id.img2).getVisibility());
		assertEquals(View.GONE, row(comments, 1).findViewById(R.id.img1).getVisibility());

		// A pull up appends the next page: 10 becomes 12, so only two older comments remain; the
		// second pull up finds nothing and the count holds.
		pull(pull, true);
		assertEquals(12, comments.getAdapter().getCount());
		assertEquals("2015-07-09", text(row(comments, 11), R.id.textTime));
		pull(pull, true);
		assertEquals(12, comments.getAdapter().getCount());

		// A new comment shows on top after a pull down, which starts from the newest again.
		JsonObject c = server.db().getAsJsonArray("shop_comments").get(1).getAsJsonObject().deepCopy();
		c.addProperty("content", "刚刚买的，很好吃。");
		c.addProperty("ctime", "2015-07-21 08:00:00");
		synchronized (server) {
			server.db().getAsJsonArray("shop_comments").add(c);
		}
		// The copy was appended at the end of the array yet shows at row 0, so rows are ordered by
		// ctime; the count drops back to 10 because a pull down reloads from the first page.
		pull(pull, false);
		assertEquals(10, comments.getAdapter().getCount());
		assertEquals("刚刚买的，很好吃。", text(row(comments, 0), R.id.tv_content));
	}

	// ---- a shop's goods grid

	@Test
	public void shopGoodsGridFiltersByTypeAndSortAndOpensCakeAndShop() {
		ShopCakeListActivity grid = TestSupport.start(ShopCakeListActivity.class,
				intent(ShopCakeListActivity.class).putExtra("shop_id", "1").putExtra("shop_name", "麦香坊"));
		// The title is the shop_name extra, not a value fetched from the server.
		assertEquals("麦香坊", text(grid, R.id.topTv));
		ExpandTabView tabs = (ExpandTabView) grid.findViewById(R.id.expandtabview);
		assertEquals("全部", tabs.getTitle(0));
		assertEquals("最新", tabs.getTitle(1));
		AbsListView cakes = (AbsListView) grid.findViewById(R.id.shopCakeListGrid);
		assertEquals(Arrays.asList("芒果千层", "经典鲜奶蛋糕"), names(cakes));

		// Tab 0 offers three type choices; row 2 narrows the grid to one cake and renames the tab,
		// and row 0 brings both cakes back.
		ListView types = choose(tabs, 0);
		assertEquals(3, types.getAdapter().getCount());
		row(types, 2).performClick();
		TestSupport.settle();
		assertEquals("花果", tabs.getTitle(0));
		assertEquals(Arrays.asList("芒果千层"), names(cakes));
		row(choose(tabs, 0), 0).performClick();
		TestSupport.settle();
		assertEquals(Arrays.asList("芒果千层", "经典鲜奶蛋糕"), names(cakes));

		// Sort row 2 orders by price ascending, which reverses the default newest-first order of
		// the two cakes.
		row(choose(tabs, 1), 2).performClick();
		TestSupport.settle();
		assertEquals("价格从低到高", tabs.getTitle(1));
		assertEquals(Arrays.asList("经典鲜奶蛋糕", "芒果千层"), names(cakes));

		// After the price sort, position 1 holds the cake with id "2".
		cakes.performItemClick(row(cakes, 1), 1, 0);
		assertEquals("2", opened(CakeDetailActivity.class).getStringExtra("cake_id"));
		// In this screen buttonAction opens the shop's info page with the same shop_id.
		grid.findViewById(R.id.buttonAction).performClick();
		assertEquals("1", opened(ShopInfoActivity.class).getStringExtra("shop_id"));
	}

	@Test
	public void shopGoodsGridPagesTenAtATime() {
		// Ten copies of product 0 are added with ids 100 to 109 and ctimes older than the existing
		// items, giving 12 goods so that a second page exists.
		synchronized (server) {
			JsonArray products = server.db().getAsJsonArray("products");
			JsonObject model = products.get(0).getAsJsonObject();
			for (int i = 0; i < 10; i++) {
				JsonObject p = model.deepCopy();
				p.addProperty("id", String.valueOf(100 + i));
				p.addProperty("name", "奶油蛋糕" + i);
				p.addProperty("ctime", "2015-05-" + (10 + i) + " 10:00:00");
				products.add(p);
			}
		}
		ShopCakeListActivity grid = TestSupport.start(ShopCakeListActivity.class,
				intent(ShopCakeListActivity.class).putExtra("shop_id", "1").putExtra("shop_name", "麦香坊"));
		AbsListView cakes = (AbsListView) grid.findViewById(R.id.shopCakeListGrid);
		AbPullToRefreshView pull = (AbPullToRefreshView) grid.findViewById(R.id.mPullRefreshView);
		assertEquals(10, cakes.getAdapter().getCount());
		pull(pull, true);
		// 10 on the first page plus 2 on the second; the last row is the copy with index 0, whose
		// ctime is the oldest of the copies.
		assertEquals(12, names(cakes).size());
		assertEquals("奶油蛋糕0", names(cakes).get(11));
		pull(pull, true);
		assertEquals(12, cakes.getAdapter().getCount());
		// A pull down resets paging, so the next pull up loads page two again instead of finding
		// nothing.
		pull(pull, false);
		assertEquals(10, cakes.getAdapter().getCount());
		pull(pull, true);
		assertEquals(12, cakes.getAdapter().getCount());
	}

	@Test
	public void failedShopGoodsLoadsFinishThePulls() {
		ShopCakeListActivity grid = TestSupport.start(ShopCakeListActivity.class,
				intent(ShopCakeListActivity.class).putExtra("shop_id", "1").putExtra("shop_name", "麦香坊"));
		failedPullsFinish((AbPullToRefreshView) grid.findViewById(R.id.mPullRefreshView));
		// Both failed pulls leave the two rows loaded at start.
		assertEquals(2, ((AbsListView) grid.findViewById(R.id.shopCakeListGrid)).getAdapter().getCount());
	}

	// ---- favourites

	@Test
	public void favouritesPageByCursorAndOpenTheShopsGoods() {
		TestSupport.login("1");
		FavorListActivity favor = TestSupport.start(FavorListActivity.class);
		ListView list = (ListView) favor.findViewById(R.id.listFavor);
		AbPullToRefreshView pull = (AbPullToRefreshView) favor.findViewById(R.id.mPullRefreshView);
		// User 1 has five favourites but the first page shows four, with the first row's address
		// and recommendation text carrying fixed prefixes and a trailing space.
		assertEquals(4, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("森林面包", text(first, R.id.textName));
		assertEquals("地址：北城路60号", text(first, R.id.textAddr));
		assertEquals("推荐：原味戚风 ", text(first, R.id.textRecommend));

		pull(pull, true);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("云朵烘焙", text(row(list, 4), R.id.textName));
		pull(pull, true);
		// With all five loaded, a further pull up only shows this toast and adds no row.
		assertEquals("已经加载全部收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(5, list.getAdapter().getCount());

		// A favourite row opens NiceActivity, the shop's goods screen, with both the shop's id and
		// its name.
		list.performItemClick(row(list, 4), 4, 0);
		Intent next = opened(NiceActivity.class);
		assertEquals("2", next.getStringExtra("shop_id"));
		assertEquals("云朵烘焙", next.getStringExtra("shop_name"));

		// A shop removed elsewhere is gone after a pull down.
		synchronized (server) {
			// Removes favourites array index 4 directly in the backend; after the pull down the
			// first row is no longer the one shown first before, so the list is rebuilt from the
			// start.
			server.db().getAsJsonArray("favorites").remove(4);
		}
		pull(pull, false);
		assertEquals("可可工坊", text(row(list, 0), R.id.textName));
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void noFavouritesShowsTheEmptyView() {
		// User 2 has no favourites: a toast appears and the empty note replaces the list.
		TestSupport.login("2");
		FavorListActivity favor = TestSupport.start(FavorListActivity.class);
		assertEquals("您还没有收藏店铺哦！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, favor.findViewById(R.id.note_noinfo).getVisibility());
		assertEquals(View.GONE, favor.findViewById(R.id.listFavor).getVisibility());
	}

	@Test
	public void failedFavouriteLoadsFinishThePullsAndKeepTheRows() {
		TestSupport.login("1");
		FavorListActivity favor = TestSupport.start(FavorListActivity.class);
		failedPullsFinish((AbPullToRefreshView) favor.findViewById(R.id.mPullRefreshView));
		assertEquals(4, ((ListView) favor.findViewById(R.id.listFavor)).getAdapter().getCount());
	}

	// ---- discover

	@Test
	public void discoverListsPagesAndOpensEachType() {
		FoundActivity found = TestSupport.start(FoundActivity.class);
		ListView list = (ListView) found.findViewById(R.id.listFound);
		AbPullToRefreshView pull = (AbPullToRefreshView) found.findViewById(R.id.pullToRefreshCake);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("夏日鲜果季", text(row(list, 0), R.id.textName));
		// The status icon per row comes from that row's data; row 5, reached only after a pull up,
		// shows the over icon.
		assertEquals(R.drawable.ic_found_begin, shadowOf(((ImageView) row(list, 0).findViewById(R.id.imgStatus)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ic_found_doing, shadowOf(((ImageView) row(list, 1).findViewById(R.id.imgStatus)).getDrawable()).getCreatedFromResId());

		pull(pull, true);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals(R.drawable.ic_found_over, shadowOf(((ImageView) row(list, 5).findViewById(R.id.imgStatus)).getDrawable()).getCreatedFromResId());
		pull(pull, true);
		assertEquals(6, list.getAdapter().getCount());
		pull(pull, false);
		assertEquals(5, list.getAdapter().getCount());

		// Each discover row type opens a different screen: a shop's goods, a cake detail, the
		// discover detail, or an ad page that gets an AdImage carrying both url and path.
		list.performItemClick(row(list, 1), 1, 0);
		assertEquals("2", opened(NiceActivity.class).getStringExtra("shop_id"));
		list.performItemClick(row(list, 2), 2, 0);
		assertEquals("5", opened(CakeDetailActivity.class).getStringExtra("cake_id"));
		list.performItemClick(row(list, 0), 0, 0);
		assertEquals("1", opened(FoundDetailActivity.class).getStringExtra("found_id"));
		list.performItemClick(row(list, 3), 3, 0);
		AdImage ad = (AdImage) opened(TakeReplaceMoneyActivity.class).getSerializableExtra("activity_ad");
		assertEquals("http://cake.example:8875/activity/voucher.html", ad.getUrl());
		assertEquals("http://cake.example:8875/img/red.png", ad.getPath());
	}

	@Test
	public void failedDiscoverLoadsFinishThePulls() {
		FoundActivity found = TestSupport.start(FoundActivity.class);
		failedPullsFinish((AbPullToRefreshView) found.findViewById(R.id.pullToRefreshCake));
		assertEquals(5, ((ListView) found.findViewById(R.id.listFound)).getAdapter().getCount());
	}

	@Test
	public void emptyDiscoverShowsTheEmptyView() {
		synchronized (server) {
			// JsonObject.add replaces the existing founds member, so the list request returns no
			// rows and the empty view shows.
			server.db().add("founds", new JsonArray());
		}
		FoundActivity found = TestSupport.start(FoundActivity.class);
		assertEquals(View.VISIBLE, found.findViewById(R.id.note_noinfo).getVisibility());
		assertEquals(View.GONE, found.findViewById(R.id.listFound).getVisibility());
	}

	@Test
	public void discoverDetailShowsBannerAndDescriptionAndPagesItsGoods() {
		FoundDetailActivity detail = TestSupport.start(FoundDetailActivity.class, intent(FoundDetailActivity.class).putExtra("found_id", "1"));
		assertEquals("夏日鲜果季", text(detail, R.id.topTv));
		assertEquals("活动介绍：精选鲜果蛋糕。", text(detail, R.id.textDesc));
		// A non-empty banner keeps the activity image visible; the description always starts with
		// the label prefix.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.imageActivity).getVisibility());
		ListView goods = (ListView) detail.findViewById(R.id.listCake);
		AbPullToRefreshView pull = (AbPullToRefreshView) detail.findViewById(R.id.pullToRefreshCake);
		assertEquals(Arrays.asList("芒果千层", "水果缤纷", "经典鲜奶蛋糕", "草莓慕斯", "重芝士蛋糕"), names(goods));
		pull(pull, true);
		// The second page adds two goods at positions 5 and 6; a third pull adds none and a pull
		// down resets to five.
		assertEquals(Arrays.asList("玫瑰花语", "巧克力熔岩"), names(goods).subList(5, 7));
		pull(pull, true);
		assertEquals(7, goods.getAdapter().getCount());
		pull(pull, false);
		assertEquals(5, goods.getAdapter().getCount());

		goods.performItemClick(row(goods, 1), 1, 0);
		// Row 1 is the second goods item, whose cake id is "6".
		assertEquals("6", opened(CakeDetailActivity.class).getStringExtra("cake_id"));
	}

	@Test
	public void failedDiscoverDetailLoadsFinishThePulls() {
		FoundDetailActivity detail = TestSupport.start(FoundDetailActivity.class, intent(FoundDetailActivity.class).putExtra("found_id", "1"));
		failedPullsFinish((AbPullToRefreshView) detail.findViewById(R.id.pullToRefreshCake));
		assertEquals(5, ((ListView) detail.findViewById(R.id.listCake)).getAdapter().getCount());
	}

	@Test
	public void discoverDetailHidesAnEmptyBannerAndCutsALongTitle() {
		synchronized (server) {
			JsonObject f = server.db().getAsJsonArray("founds").get(0).getAsJsonObject();
			f.addProperty("banner", "");
			f.addProperty("desc", "");
			// This title has 13 characters; the screen keeps the first 10 and adds "...", as the
			// assert below shows.
			f.addProperty("title", "夏日鲜果季限时特惠全场八折");
		}
		FoundDetailActivity detail = TestSupport.start(FoundDetailActivity.class, intent(FoundDetailActivity.class).putExtra("found_id", "1"));
		assertEquals("夏日鲜果季限时特惠全...", text(detail, R.id.topTv));
		// With desc empty only the label remains, and the empty banner hides the image view
		// entirely.
		assertEquals("活动介绍：", text(detail, R.id.textDesc));
		assertEquals(View.GONE, detail.findViewById(R.id.imageActivity).getVisibility());
	}

	// ---- helpers

	private static Intent intent(Class<? extends Activity> screen) {
		// Gives the intent an explicit component, which opened() relies on when it compares class
		// names.
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	private static int icon(Activity a) {
		// Reads which drawable resource the buttonAction image was created from, so heart state is
		// checked as like or like_1 ids.
		return shadowOf(((ImageButton) a.findViewById(R.id.buttonAction)).getDrawable()).getCreatedFromResId();
	}

	/** The next screen the app asked for, which must be the given one. */
	private static Intent opened(Class<? extends Activity> screen) {
		// Takes the next intent TestSupport recorded; a different screen started earlier makes the
		// class check fail.
		Intent next = TestSupport.nextStarted();
		assertNotNull("nothing started", next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Shop ids the user has as favourites on the backend. */
	private List<String> favourites(String userId) {
		List<String> shops = new ArrayList<>();
		synchronized (server) {
			// Reads the favourites table under the server lock and keeps shop_ids of matching
			// user_id strings in array order, so duplicates would be counted again.
			for (JsonElement e : server.db().getAsJsonArray("favorites")) {
				JsonObject f = e.getAsJsonObject();
				if (userId.equals(f.get("user_id").getAsString())) shops.add(f.get("shop_id").getAsString());
			}
		}
		return shops;
	}

	/** The row as the list's adapter draws it. */
	private static View row(AbsListView list, int position) {
		// Passing null as convertView makes the adapter build a fresh row each call, so the result
		// does not depend on what the list has laid out.
		return list.getAdapter().getView(position, null, list);
	}

	private static List<String> names(AbsListView list) {
		List<String> names = new ArrayList<>();
		// Works for both grids and lists, since every row read this way has a cakeName view.
		for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(text(row(list, i), R.id.cakeName));
		return names;
	}

	/** Taps the drop-down tab and returns its list of choices. */
	private static ListView choose(ExpandTabView tabs, int tab) {
		// Tab buttons are the ExpandTabView's direct children by index; clicking one shows the
		// choices popup.
		ToggleButton button = (ToggleButton) tabs.getChildAt(tab);
		button.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Failing here catches a tab that did not open, rather than returning a list from an older
		// popup.
		assertTrue(popup.isShowing());
		return (ListView) ((ViewGroup) popup.getContentView()).getChildAt(0).findViewById(R.id.listView);
	}

	/** With the backend down, a pull up and a pull down each end with the list back in place. */
	private void failedPullsFinish(AbPullToRefreshView pull) {
		// Stops the backend so both pulls below fail, then checks the pull view scrolled back to
		// 0, meaning neither pull left its header or footer showing.
		server.stop();
		try {
			pull(pull, true);
			assertEquals(0, pull.getScrollY());
			pull(pull, false);
			assertEquals(0, pull.getScrollY());
		} finally {
			// In finally so the server is back even when an assert fails; callers then check the
			// rows with a live backend.
			server = TestSupport.server();
		}
	}

	/** Drags the pull view's content down (refresh) or, scrolled to its end, up (older ones), and waits for the load. */
	private static void pull(AbPullToRefreshView view, boolean up) {
		// Child 1 of the pull view is taken as the scrolling content.
		View content = view.getChildAt(1);
		// A pull only starts at an edge: lists select their last item for a pull up or their first
		// for a pull down, and other content scrolls to a very large offset or to 0.
		if (content instanceof AbsListView) ((AbsListView) content).setSelection(up ? ((AbsListView) content).getCount() - 1 : 0);
		else content.scrollTo(0, up ? Integer.MAX_VALUE / 2 : 0);
		// Lets the selection or scroll take effect before the touch sequence checks whether the
		// content is at its edge.
		TestSupport.settle();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		// Pull up moves the finger upward by 30 then 300 pixels; with a view height of 800 the
		// points are 400, 370 and 100, and a pull down mirrors this at 400, 430 and 700.
		float[] ys = up ? new float[] {y, y - 30, y - 300} : new float[] {y, y + 30, y + 300};
		// All four events share one time stamp, used as both down time and event time.
		long t = SystemClock.uptimeMillis();
		// The events go through dispatchTouchEvent so the pull view's own intercept and move
		// handling see a full down, move, move, up drag.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, ys[1], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, ys[2], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, ys[2], 0));
		// Lets the load it triggered and the view's return to position finish before the caller
		// asserts.
		TestSupport.settle();
	}
}
