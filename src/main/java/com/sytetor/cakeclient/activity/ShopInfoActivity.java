/*
 * Shows a shop's profile and routes its taps: the call button opens a dialog, the announcement and
 * area rows open their own screens, and "load more" opens the comment list. initData creates the
 * model and reads the shop id. onResume then requests the shop info with a ShopInfoListener every
 * time the screen comes forward, so returning from a child screen fetches it again. shopInfo,
 * phone and isFavorite are never assigned in this class, and the rows that need shopInfo do
 * nothing while it is null.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.customview.CallPhoneDialog;
import com.sytetor.cakeclient.entity.ShopInfo;
import com.sytetor.cakeclient.model.ShopInfoModel;
import com.sytetor.cakeclient.utils.AppUtils;

public class ShopInfoActivity extends TitleBarImgActivity implements View.OnClickListener {

	ImageView logoView;
	private ImageButton callButton;
	TextView introView;
	TextView timeView;
	TextView addressView;
	TextView nameView;
	private LinearLayout layoutAnnouncement;
	private LinearLayout layoutArea;

	String phone;
	/**
	 * Starts empty and is replaced in initData by the intent extra, which is null when the extra
	 * is absent.
	 */
	String shopId = "";
	String shopName;
	ShopInfoModel shopInfoModel;
	ImageLoader imageLoader;
	ShopInfo shopInfo;
	String isFavorite;

	@Override
	void setLayout() {
		setContentView(R.layout.activity_shop_info);
	}

	@Override
	void bindViews() {
		logoView = (ImageView) findViewById(R.id.imageLogo);
		callButton = (ImageButton) findViewById(R.id.buttonCall);
		introView = (TextView) findViewById(R.id.textIntro);
		timeView = (TextView) findViewById(R.id.textTime);
		addressView = (TextView) findViewById(R.id.textAddr);
		nameView = (TextView) findViewById(R.id.textName);
		layoutAnnouncement = (LinearLayout) findViewById(R.id.layoutAnnocement);
		layoutArea = (LinearLayout) findViewById(R.id.layoutArea);

	}

	@Override
	void bindListeners() {
		callButton.setOnClickListener(this);
		layoutAnnouncement.setOnClickListener(this);
		layoutArea.setOnClickListener(this);
		findViewById(R.id.textLoadMore).setOnClickListener(this);

		setActionButton("", new FavorClickListener(this));
	}

	@Override
	void initData() {
		// Keeps an existing model if initData runs again instead of creating a second one.
		if (shopInfoModel == null)
			shopInfoModel = new ShopInfoModel(this);
		shopId = getIntent().getStringExtra("shop_id");
		setTitleText("店铺信息");
		// Starts with like_1, the same icon setFavoriteIcon uses for "1".
		setActionImage(R.drawable.like_1);
		imageLoader = AppUtils.getImageLoader();

	}

	@Override
	public void onClick(View v) {
		// One intent per click; only the branches that navigate fill and start it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.buttonCall: {
			// phone is passed as it stands, so it may still be null.
			new CallPhoneDialog(this).showCallDialog(phone, callButton);
			break;
		}
		case R.id.layoutAnnocement: {
			// Needs shopInfo from a response; until one has arrived the tap does nothing. An empty
			// announcement is replaced by a fixed placeholder text.
			if (shopInfo == null)
				break;
			intent.putExtra("anouncement",
					"" + (shopInfo.getAnnouncement().equals("") ? "这个店家很懒，什么都没有留下" : shopInfo.getAnnouncement()));
			intent.setClass(this, AnnoucementActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.layoutArea: {
			if (shopInfo == null)
				break;
			// The region array is passed through unchanged as the "area" extra.
			intent.putExtra("area", shopInfo.getRegion_arr());
			intent.setClass(ShopInfoActivity.this, AreaActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.textLoadMore: {
			// Needs only shopId, so this row works before any shop info exists.
			intent.putExtra("shop_id", shopId);
			intent.setClass(ShopInfoActivity.this, CommentListActivity.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Only the exact string "1" selects like_1, and any other value selects like. equals is called
	 * on the argument, so it must not be null.
	 */
	void setFavoriteIcon(String favorite) {

		if (favorite.equals("1")) {
			setActionImage(R.drawable.like_1);

		} else {
			setActionImage(R.drawable.like);

		}

	}

	@Override
	protected void onResume() {
		// The request is sent before super.onResume on each resume.
		shopInfoModel.getShopInfo(shopId, new ShopInfoListener(this));
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		shopInfoModel = null;
		super.onDestroy();
	}

}
