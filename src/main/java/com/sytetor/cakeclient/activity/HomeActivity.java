/*
 * Shows the home tab: a banner slideshow, a six-cell brand grid, a cake list and four advert
 * tiles, all filled from one IndexData. The data comes from the "index" extra in initData, or
 * after a school change in onActivityResult. handleIndexData either draws it through showIndexData
 * or, when it is null, starts the pull-to-refresh header. The four shortcut rows open their pages
 * only for logged-in users and send others to UserActivity. Each advert tile carries its AdImage
 * as a view tag, which handleAdClick turns into an Intent by type.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.graphics.Bitmap.Config;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.BrandGridAdapter;
import com.sytetor.cakeclient.adapter.CakeListAdapter;
import com.sytetor.cakeclient.customview.MyGridView;
import com.sytetor.cakeclient.customview.MyListView;
import com.sytetor.cakeclient.customview.SlideShowView;
import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.IndexBrand;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.model.HomeModel;
import com.sytetor.cakeclient.model.SchoolModel;
import com.sytetor.cakeclient.requestentity.IndexData;
import com.sytetor.cakeclient.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements OnClickListener {

	private ImageButton searchButton; // 搜索
	private TextView schoolText;

	/**
	 * Only header refresh is used; load-more is switched off in initData.
	 */
	private AbPullToRefreshView refreshView;
	private SlideShowView slideShow;
	MyGridView brandGrid;
	MyListView newGoodsList;
	LinearLayout birthLayout, favorLayout, orderLayout, messageLayout;
	/**
	 * The four advert tiles; each tag holds the AdImage shown in that tile, set in showIndexData
	 * and read in onClick.
	 */
	ImageView leftUpImage, leftDownImage, rightUpImage, rightDownImage;

	CakeListAdapter cakeAdapter;
	BrandGridAdapter brandAdapter;

	HomeModel model;
	/**
	 * Refreshed from the application on every onResume.
	 */
	School school;

	@Override
	void setLayout() {
		setContentView(R.layout.fragment_main);
	}

	@Override
	void bindViews() {
		birthLayout = (LinearLayout) findViewById(R.id.linearBirth);
		favorLayout = (LinearLayout) findViewById(R.id.linearFavor);
		orderLayout = (LinearLayout) findViewById(R.id.linearOrder);
		messageLayout = (LinearLayout) findViewById(R.id.linearMessage);
		refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		slideShow = (SlideShowView) findViewById(R.id.slideShowView);
		newGoodsList = (MyListView) findViewById(R.id.listNewGookds);
		// Adapters are attached here, before any data arrives, so showCakes and showBrands only
		// have to replace items.
		cakeAdapter = new CakeListAdapter(this);
		newGoodsList.setAdapter(cakeAdapter);
		brandGrid = (MyGridView) findViewById(R.id.brandsGrid);
		brandAdapter = new BrandGridAdapter(this);
		brandGrid.setAdapter(brandAdapter);
		searchButton = (ImageButton) findViewById(R.id.buttonSearch);
		schoolText = (TextView) findViewById(R.id.textSchool);

		leftUpImage = (ImageView) findViewById(R.id.leftup);
		leftUpImage.setOnClickListener(this);
		leftDownImage = (ImageView) findViewById(R.id.leftdown);
		leftDownImage.setOnClickListener(this);
		rightDownImage = (ImageView) findViewById(R.id.rightdown);
		rightDownImage.setOnClickListener(this);
		rightUpImage = (ImageView) findViewById(R.id.rightup);
		rightUpImage.setOnClickListener(this);

		// The banner keeps a 640:270 aspect at full screen width, using integer division; a 1080
		// px wide screen gives a height of 1080*270/640 = 455 px.
		int screenWidth = AppUtils.getScreenWidth();
		int bannerHeight = screenWidth * 270 / 640;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				screenWidth, bannerHeight);
		slideShow.setLayoutParams(params);

	}

	@Override
	void bindListeners() {
		birthLayout.setOnClickListener(this);
		favorLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		schoolText.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		newGoodsList.setOnItemClickListener(new HomeCakeItemClickListener(this));
		brandGrid
				.setOnItemClickListener(new HomeBrandItemClickListener(this));
		slideShow.setOnItemClickListener(new HomeSlideShowListener(this));
		refreshView.setOnHeaderRefreshListener(new HomeRefreshListener(this));
	}

	/**
	 * Expects the recommend list to hold at least four AdImage entries; entries 0 to 3 go to
	 * left-up, right-up, left-down and right-down. The tall tiles (left-up, right-down) use
	 * adOptions1 and the short ones use adOptions2, matching the heights set in adjustImageLayout.
	 */
	void showIndexData(IndexData result) {
		showBrands(result.getBrand_v102());
		showBanner(result.getBanner_v102());
		showCakes(result.getBoutique_v102());
		ImageLoader loader = AppUtils.getImageLoader();
		List<AdImage> adList = result.getRecommend_v102();
		loader.displayImage(adList.get(0).getPath(), leftUpImage, adOptions1);
		leftUpImage.setTag(adList.get(0));
		loader.displayImage(adList.get(1).getPath(), rightUpImage, adOptions2);
		rightUpImage.setTag(adList.get(1));
		loader.displayImage(adList.get(2).getPath(), leftDownImage, adOptions2);
		leftDownImage.setTag(adList.get(2));
		loader.displayImage(adList.get(3).getPath(), rightDownImage, adOptions1);
		rightDownImage.setTag(adList.get(3));
	}

	// 图片适配

	private void adjustImageLayout() {
		// Each tile is half the screen wide, and its height scales the design values 306 and 216
		// from a 960-wide design. On a 1080 px screen: bw = 540, bh1 = 306*1080/960 = 344 and bh2
		// = 243 after truncation to int.
		float w = AppUtils.getScreenWidth();
		float bw = w / 2;
		float designScale = 960 / w;
		float bh1, bh2;
		bh1 = 306 / designScale;
		bh2 = 216 / designScale;
		// One LayoutParams instance is shared by the two tall tiles, and a second one by the two
		// short tiles.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				(int) bw, (int) bh1);
		leftUpImage.setLayoutParams(param);
		rightDownImage.setLayoutParams(param);
		param = new LinearLayout.LayoutParams((int) bw, (int) bh2);
		rightUpImage.setLayoutParams(param);
		leftDownImage.setLayoutParams(param);
	}

	@Override
	void initData() {
		model = new HomeModel(context);
		refreshView.setLoadMoreEnable(false);
		// MainActivity puts this extra into the Home tab's Intent; when it is null,
		// handleIndexData starts a refresh instead of drawing.
		IndexData result = (IndexData) getIntent().getSerializableExtra("index");
		handleIndexData(result);
		adjustImageLayout();
	}

	private void showBanner(List<AdImage> list) {
		slideShow.initData(list);
	}

	private void showCakes(List<Cake> cakeList) {
		cakeAdapter.replaceItems(cakeList);
	}

	private void showBrands(List<IndexBrand> brandsList) {
		// Shows at most five brands and pads the list to exactly six entries. Three brands get
		// three nulls; seven brands give the first five plus one null; a null list gives six
		// nulls. The adapter receives the null entries as the padding.
		int num = 5;
		List<IndexBrand> displayList = new ArrayList<IndexBrand>();
		int end = 0;
		if (brandsList != null) {
			end = brandsList.size();
			if (end <= 5) {
				num = end;
			}
			displayList = brandsList.subList(0, num);
		} else {
			num = 0;
		}

		// 不足6个时用空项补齐
		for (int i = 0; i < 6 - num; i++) {
			displayList.add(null);
		}
		brandAdapter.replaceItems(displayList);
	}

	/**
	 * A null result starts the header refresh, which the HomeRefreshListener registered in
	 * bindListeners handles, instead of drawing anything.
	 */
	private void handleIndexData(IndexData result) {
		if (result != null) {
			showIndexData(result);
		} else {
			refreshView.headerRefreshing();
		}
	}

	/**
	 * 屏蔽返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is reported as unhandled and never reaches the default handling, so the back key
		// does not finish this tab page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		// app.getSchool() must return a school with a non-null region name. Names over ten
		// characters are cut to ten plus "...", so a 14-character name shows its first 10
		// characters.
		school = app.getSchool();
		String text = school.getRegion_name();
		if (text.length() > 10) {
			text = text.substring(0, 10) + "...";
		}
		schoolText.setText("" + text);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Both adapters are cleared and their references dropped before the base teardown runs.
		brandAdapter.clear();
		brandAdapter = null;
		cakeAdapter.clear();
		cakeAdapter = null;
		super.onDestroy();
	}

	/**
	 * Opens UserActivity with action "0"; every login-gated entry on this screen uses it,
	 * including type "4" adverts.
	 */
	private void gotoLogin() {
		Intent intent = new Intent(context, UserActivity.class);
		intent.setAction("0");
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textSchool:
			Intent intent = new Intent();
			intent.setClass(context, ChooseSchoolActivity.class);
			// Request code 1 pairs with the check in onActivityResult, which redraws the page when
			// the school changed.
			startActivityForResult(intent, 1);
			break;
		case R.id.buttonSearch:
			openActivity(NiceActivity.class);
			break;
		// Each of the four shortcut rows opens its page only when isLoggedIn() is true, and
		// otherwise goes to the login screen.
		case R.id.linearBirth:
			if (isLoggedIn()) {
				openActivity(BirthNoticeActivity.class);
			} else {
				gotoLogin();
			}
			break;
		case R.id.linearFavor:
			if (isLoggedIn()) {
				openActivity(ChangeCouponsActivity.class);
			} else {
				gotoLogin();
			}
			break;
		case R.id.linearOrder:
			if (isLoggedIn()) {
				openActivity(OrderCenterActivity.class);
			} else {
				gotoLogin();
			}
			break;
		case R.id.linearMessage:
			if (isLoggedIn()) {
				openActivity(MsgActivity.class);
			} else {
				gotoLogin();
			}
			break;
		case R.id.leftup:
		case R.id.leftdown:
		case R.id.rightup:
		case R.id.rightdown:
			// The tag is the AdImage set in showIndexData; until the index has loaded there is none.
			AdImage advert = (AdImage) v.getTag();
			if (advert != null)
				handleAdClick(advert);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the school change (request code 1, result code 1) is handled; it redraws from the
		// "index" extra.
		if (requestCode == 1 && resultCode == SchoolModel.ChangeSchool) {
			IndexData result = (IndexData) data.getSerializableExtra("index");
			handleIndexData(result);
		}
	}
	
	/**
	 * Routes by the advert's type string: "1" opens NiceActivity with shop_id, "2" opens
	 * CakeDetailActivity with cake_id, and "3" opens FoundDetailActivity with found_id. Type "4"
	 * passes the whole AdImage to TakeReplaceMoneyActivity, for logged-in users only. Any other
	 * type, including null, does nothing.
	 */
	void handleAdClick(AdImage advert) {
		Intent intent = new Intent();
        if ("1".equals(advert.getType())) { // 店铺
            intent.setClass(context, NiceActivity.class);
            // NiceActivity reads shop_id in initData and passes it to every goods load.
            intent.putExtra("shop_id", advert.getId());
            context.startActivity(intent);
        } else if ("2".equals(advert.getType())) { // 商品
            intent.setClass(context, CakeDetailActivity.class);
            intent.putExtra("cake_id", advert.getId());
            context.startActivity(intent);
        } else if ("3".equals(advert.getType())) { // 发现
            intent.setClass(context, FoundDetailActivity.class);
            intent.putExtra("found_id", advert.getId());
            context.startActivity(intent);
        } else if ("4".equals(advert.getType())) { // 活动
        	if (isLoggedIn()) {
        		intent.setClass(context, TakeReplaceMoneyActivity.class);
                // The whole AdImage is put into the Intent, so it has to be Serializable or
                // Parcelable for this putExtra to compile.
                intent.putExtra("activity_ad", advert);
                context.startActivity(intent);
        	} else {
        		gotoLogin();
        	}
        }
	}

	/**
	 * Options for the two tall tiles: RGB_565 uses two bytes per pixel, and images are downsampled
	 * by an integer factor and kept in the disk cache. ad_default_1 is shown for an empty URI or a
	 * failed load.
	 */
	private static DisplayImageOptions adOptions1 = new DisplayImageOptions.Builder()
			.bitmapConfig(Config.RGB_565)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.showImageForEmptyUri(R.drawable.ad_default_1) 
			.cacheOnDisk(true)
			.showImageOnFail(R.drawable.ad_default_1) 
			.build();

	/**
	 * Same settings for the two short tiles, with ad_default_2 as the placeholder.
	 */
	private static DisplayImageOptions adOptions2 = new DisplayImageOptions.Builder()
			.bitmapConfig(Config.RGB_565)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.showImageForEmptyUri(R.drawable.ad_default_2) 
			.cacheOnDisk(true)
			.showImageOnFail(R.drawable.ad_default_2) 
			.build();

}
