/*
 * Shows one cake product: it loads the cake by id, fills an image gallery with page dots, lets the
 * user pick a price size and quantity kept in the shared OrderCart, switches between detail and
 * comment panels, pages comments, and shares the product through the Umeng social service.
 * initData reads the id from the "cake_id" extra or from a VIEW link's "id" query parameter,
 * clears the cart, and requests the product with a listener object bound to this activity.
 * Price-size picks and plus and minus taps all go through cartManager, and each change rewrites
 * the quantity and the "￥" total from its getTotalPrice. onResume selects the first price size
 * when the cart is empty and sizes are loaded. Each share method copies the cake's name, link and
 * first picture into one platform's content object and hands it to shareService.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.CakeImageAdapter;
import com.sytetor.cakeclient.adapter.CommentListAdapter;
import com.sytetor.cakeclient.adapter.PriceSizeAdapter;
import com.sytetor.cakeclient.api.ProductCommentApi;
import com.sytetor.cakeclient.customview.ImageGallery;
import com.sytetor.cakeclient.customview.MyListView;
import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.Comment;
import com.sytetor.cakeclient.entity.PriceSize;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.model.CakeDetailModel;
import com.sytetor.cakeclient.model.CommentListModel;
import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.DensityUtils;
import com.sytetor.cakeclient.utils.ShareConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;

@ContentView(R.layout.activity_cakedetail)
public class CakeDetailActivity extends TitleBarImgActivity {

	@ViewInject(R.id.adimage_point)
	LinearLayout adPointLayout;
	@ViewInject(R.id.scrollview)
	ScrollView scrollView;

	@ViewInject(R.id.pricesizeList)
	MyListView priceSizeList;// 价格分类列表
	@ViewInject(R.id.adMainGallery)
	ImageGallery adGallery;// 商品轮播图片
	@ViewInject(R.id.cakeName)
	TextView cakeNameText;
	
	@ViewInject(R.id.textSendInfo)
	TextView sendInfoText;
	@ViewInject(R.id.shopName)
	TextView shopNameText;
	@ViewInject(R.id.shopLogo)
	ImageView shopLogoImage;
	@ViewInject(R.id.soldCount)
	TextView soldCountText;
	@ViewInject(R.id.cakeDesc)
	TextView cakeDescText;
	@ViewInject(R.id.shopCarPanel)
	LinearLayout cartPanel;
	
	@ViewInject(R.id.buttonService)
	Button serviceButton;
	@ViewInject(R.id.buttonQuestion)
	Button questionButton;
	@ViewInject(R.id.textTotal)
	TextView totalText;
	@ViewInject(R.id.buttonConfirm)
	Button confirmButton;
	
	@ViewInject(R.id.radioCakeDetail)
	RadioButton cakeDetailRadio;
	@ViewInject(R.id.radioComment)
	RadioButton commentRadio;

	@ViewInject(R.id.layoutDetail)
	LinearLayout detailLayout;
	@ViewInject(R.id.layoutComment)
	LinearLayout commentLayout;

	@ViewInject(R.id.listComment)
	MyListView commentListView;
	@ViewInject(R.id.textLoadMore)
	TextView loadMoreText;

	/**
	 * Lists the cake's price sizes; selectPriceSize and onResume read its items list, and
	 * setSelectedIndex marks the chosen row.
	 */
	PriceSizeAdapter priceSizeAdapter;
	@ViewInject(R.id.btnAdd)
	ImageView addButton;
	@ViewInject(R.id.btnMinus)
	ImageView minusButton;
	@ViewInject(R.id.selectNum)
	TextView selectNumText;

	ProductCommentApi commentService;
	CommentListAdapter commentAdapter;
	@ViewInject(R.id.textMinPrice)
	TextView minPriceText;
	@ViewInject(R.id.textOrignPrice)
	TextView originPriceText;

	CakeImageAdapter adImageAdapter;
	OrderCart cartManager;
	/**
	 * Number of gallery entries set by setAdImages; initAdPoints and selectAdPoint create and walk
	 * that many dots.
	 */
	int imageCount;
	/**
	 * Size passed to every addCake and removeCake call; it is null until selectPriceSize runs.
	 */
	PriceSize selectedPriceSize;
	String cakeId;
	Cake cake;
	/**
	 * Text colors for the detail and comment tabs: the visible tab gets red and the other gets
	 * gray.
	 */
	int colorRed;
	int colorGray;
	CakeDetailModel cakeModel;
	CommentListModel commentModel;

	@ViewInject(R.id.rela)
	private RelativeLayout pictureLayout;
	@ViewInject(R.id.textDesc)
	private TextView descText;
	@ViewInject(R.id.imageActivity)
	ImageView activityImage;
	private String placeholderText;

	CustomListener<Cake> cakeListener;
	CustomListener<ArrayList<Comment>> commentListener;
	/**
	 * Count the cart reports for the current cake and size; the minus branch reads it so the count
	 * stops at 1.
	 */
	int quantity = 0;

	@OnClick(R.id.buttonQuestion)
	void onQuestionClick(View v) {
		Intent intent = new Intent();
		// The question and service buttons both open AgreementActivity and differ only in this
		// action string.
		intent.setAction("question");
		intent.setClass(context, AgreementActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.buttonService)
	void onServiceClick(View v) {
		Intent intent = new Intent();
		intent.setAction("service");
		intent.setClass(context, AgreementActivity.class);
		startActivity(intent);
	}

	@Override
	void setLayout() {
		// The cart comes from OrderCart.getInstance rather than being created here; initData and
		// selectPriceSize clear it before use.
		cartManager = OrderCart.getInstance();
	}

	@Override
	void bindViews() {
		priceSizeAdapter = new PriceSizeAdapter(this);
		priceSizeList.setAdapter(priceSizeAdapter);
		commentAdapter = new CommentListAdapter(this);
		commentListView.setAdapter(commentAdapter);

		adImageAdapter = new CakeImageAdapter(this);
		adGallery.setAdapter(adImageAdapter);

		// Colors are resolved once here and reused by the tab switch in onClick.
		colorRed = AppUtils.getColor(R.color.textcolor_red);
		colorGray = AppUtils.getColor(R.color.textcolor_gray);

	}

    /**
     * Opens UserActivity with action "0"; the confirm button calls this when no user is logged in.
     */
    public void gotoLogin(){
        Intent intent = new Intent();
        intent.setAction("0");
        intent.setClass(this, UserActivity.class);
        startActivity(intent);
    }

	@Override
	void bindListeners() {
		// The share action button gets an empty label; initData sets its icon to ic_share.
		setActionButton("", new ShareClickListener(this));
		adGallery.setOnItemSelectedListener(new AdGallerySelectedListener(this));
		priceSizeList.setOnItemClickListener(new PriceSizeClickListener(this));
	}

	/**
	 * Fixed share text, used as the body for QQ, Weixin and QZone and as the start of the Sina
	 * text.
	 */
	private final String shareContent = "来恋味的世界，邂逅属于你的甜蜜味道,动情与TA分享...";

	/**
	 * Umeng service keyed by "com.umeng.share"; the share methods set its media, and
	 * onActivityResult asks its config for SSO handlers.
	 */
	final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/**
	 * Weixin circle content uses the cake's short description as its body, not shareContent;
	 * prefixing "" turns each value into a String.
	 */
	final void shareToCircle() {
		// 网络图片
		CircleShareContent weixinCircle = new CircleShareContent();
		weixinCircle.setShareContent("" + cake.getShort_desc());
		weixinCircle.setTitle("" + cake.getName());
		String[] pics = cake.getPics();
		// A picture is attached only when the cake has at least one; pics[0] is the first gallery
		// image.
		if (pics != null && pics.length > 0) {
			UMImage localImage = new UMImage(context, "" + pics[0]);
			weixinCircle.setShareMedia(localImage);
		}
		weixinCircle.setTargetUrl("" + cake.getShare_url());
		shareService.setShareMedia(weixinCircle);
	}

	final void shareToSina() {
		SinaShareContent sinaContent = new SinaShareContent();
		// The Sina body joins shareContent, a space, the cake name, ":" and the share URL, so the
		// link appears in the text and is also set as the target URL.
		sinaContent.setShareContent(shareContent + " " + cake.getName() + ":"
				+ cake.getShare_url());
		sinaContent.setTitle("" + cake.getName());
		String[] pics = cake.getPics();
		if (pics != null && pics.length > 0) {
			UMImage localImage = new UMImage(context, "" + pics[0]);
			sinaContent.setShareMedia(localImage);
		}
		sinaContent.setTargetUrl("" + cake.getShare_url());
		shareService.setShareMedia(sinaContent);
	}

	final void shareToQQ() {
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setTitle("" + cake.getName());
		String[] pics = cake.getPics();
		if (pics != null && pics.length > 0) {
			UMImage localImage = new UMImage(context, "" + pics[0]);
			qqShareContent.setShareMedia(localImage);
		}
		qqShareContent.setTargetUrl("" + cake.getShare_url());
		shareService.setShareMedia(qqShareContent);
	}

	final void shareToWeixin() {
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareContent);
		weixinContent.setTitle("" + cake.getName());
		weixinContent.setTargetUrl("" + cake.getShare_url());
		String[] pics = cake.getPics();
		if (pics != null && pics.length > 0) {
			UMImage localImage = new UMImage(context, "" + pics[0]);
			// Weixin content takes its picture through setShareImage, while the other platforms
			// use setShareMedia.
			weixinContent.setShareImage(localImage);

		}
		shareService.setShareMedia(weixinContent);

	}

	final void shareToQZone() {
		// 设置腾讯空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(shareContent);
		qzone.setTitle("" + cake.getName());
		String[] pics = cake.getPics();
		if (pics != null && pics.length > 0) {
			UMImage localImage = new UMImage(context, "" + pics[0]);
			qzone.setShareMedia(localImage);
		}
		qzone.setTargetUrl("" + cake.getShare_url());
		shareService.setShareMedia(qzone);

	}

	/**
	 * Marks the row at position as chosen, then shows the quantity and total that the cart returns
	 * after adding the cake in that size.
	 */
	final void selectPriceSize(int position) {
		try {

			priceSizeAdapter.setSelectedIndex(position);
			priceSizeAdapter.notifyDataSetChanged();
			selectedPriceSize = priceSizeAdapter.items.get(position);
			// Clearing first means changing the size drops any earlier picks, so the cart holds
			// only the newly chosen size.
			cartManager.clear();
			quantity = cartManager.addCake(cake, selectedPriceSize);
			totalText.setText("￥"
							+ AppUtils.formatPrice("" + cartManager.getTotalPrice()));
			selectNumText.setText(""+quantity);
			// After a new selection the minus icon is decrease1, the same image onClick shows when
			// quantity is 1 or less.
			minusButton.setImageResource(R.drawable.decrease1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the tab radios, shop links, comment paging, quantity buttons and order confirmation
	 * in one method, choosing the action by view id.
	 */
	@OnClick({ R.id.radioCakeDetail, R.id.radioComment, R.id.layoutShopGoods,
			R.id.layoutShopInfo, R.id.textLoadMore, R.id.btnMinus,
			R.id.btnAdd, R.id.buttonConfirm, R.id.layoutActivityImage })
	public void onClick(View v) {
		try {

			switch (v.getId()) {
			// Tab switch: the chosen panel is shown and the other is removed from layout with
			// GONE.
			case R.id.radioCakeDetail:
				detailLayout.setVisibility(View.VISIBLE);
				commentLayout.setVisibility(View.GONE);
				cakeDetailRadio.setTextColor(colorRed);
				commentRadio.setTextColor(colorGray);
				break;
			case R.id.radioComment:
				detailLayout.setVisibility(View.GONE);
				commentLayout.setVisibility(View.VISIBLE);
				commentRadio.setTextColor(colorRed);
				cakeDetailRadio.setTextColor(colorGray);
				break;
			case R.id.btnMinus:
				// Removal happens only above 1, so this button never takes the count below one;
				// for example, at 2 one removal runs, and at 1 nothing changes.
				if (quantity > 1) {
					quantity = cartManager.removeCake(cake, selectedPriceSize);
					selectNumText.setText("" + quantity);
					totalText.setText("￥"
									+ AppUtils
											.formatPrice(""
													+ cartManager
															.getTotalPrice()));
				}
				// The icon follows the count after any removal: decrease1 at 1 or less, decrease
				// otherwise.
				if(quantity <= 1){
					minusButton.setImageResource(R.drawable.decrease1);
				}else{
					minusButton.setImageResource(R.drawable.decrease);
				}
				break;
			case R.id.btnAdd:
				quantity = cartManager.addCake(cake, selectedPriceSize);
				selectNumText.setText("" + quantity);
				totalText.setText("￥"
						+ AppUtils.formatPrice(""
								+ cartManager.getTotalPrice()));
				// After an add the minus icon becomes decrease, the image onClick uses when
				// quantity is above 1.
				minusButton.setImageResource(R.drawable.decrease);
				break;
			case R.id.layoutShopGoods:
				// Both shop entries pass the cake's shop_id; layoutShopGoods opens NiceActivity
				// and layoutShopInfo opens ShopInfoActivity.
				Intent intent = new Intent(this, NiceActivity.class);
				intent.putExtra("shop_id", cake.getShop_id());
				startActivity(intent);
				break;

			case R.id.layoutShopInfo:
				Intent shopInfoIntent = new Intent(this, ShopInfoActivity.class);
				shopInfoIntent.putExtra("shop_id", cake.getShop_id());
				startActivity(shopInfoIntent);
				break;
			case R.id.textLoadMore:
				// The next page is requested with the ctime of the last loaded comment as the
				// cursor and handled by commentMoreListener; with no comments loaded, get(-1)
				// throws and the catch below swallows it.
				commentService.listComments(cake.getId(), commentAdapter
						.items.get(commentAdapter.items.size() - 1)
						.getCtime(), commentMoreListener);
				break;
			case R.id.buttonConfirm:
				// Users who are not logged in go to login instead; the confirm screen receives
				// only the shop id, while the chosen size and count stay in cartManager.
				if (isLoggedIn()) {
					Intent orderConfirmIntent = new Intent();
					orderConfirmIntent.setClass(context, OrderConfirmActivity.class);
					orderConfirmIntent.putExtra("shop_id", cake.getShop_id());
					startActivity(orderConfirmIntent);
				} else {
				    gotoLogin();
				}
				break;

			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	void initData() {
		
		ShareConfig.registerAll(context);

		setTitleText("");
		// Falls back to findViewById when injection left the radio null, then checks the detail
		// tab as the default.
		if (cakeDetailRadio == null) {
			cakeDetailRadio = (RadioButton) findViewById(R.id.radioCakeDetail);
		}
		cakeDetailRadio.setChecked(true);
		// The cart is emptied so nothing left from another cake counts toward this screen's total.
		cartManager.clear();

		cakeId = getIntent().getStringExtra("cake_id");
		// Without a usable extra, a VIEW intent's data URI supplies the id; for example, a link
		// ending in ?id=42 gives "42". Other intents leave cakeId null or empty.
		if (cakeId == null || "".equals(cakeId)) {
			Intent i = getIntent();
			if ("android.intent.action.VIEW".equals(i.getAction())) {
				Uri uri = i.getData();
				if (uri != null) {
					cakeId = uri.getQueryParameter("id");
				}
			}
		}
		System.err.print("cakeid:=" + cakeId);
		cakeModel = new CakeDetailModel(this);
		commentModel = new CommentListModel(this);
		commentService = new ProductCommentApi(this);
		setActionImage(R.drawable.ic_share);
		// The picture area is set to screenWidth by screenWidth, so it is square; for example, a
		// 1080 px wide screen gives 1080 by 1080.
		int screenWidth = AppUtils.getScreenWidth();
        LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        pictureLayout.setLayoutParams(pictureParams);
		cakeListener = new CakeDetailSuccessListener(this);
		commentListener = new CommentsRefreshListener(
				this);
		cakeModel.getProducts(cakeId, cakeListener);
	}

	/**
	 * Wraps each picture path in an AdImage for the gallery; an empty array gets one entry with a
	 * fixed path, so imageCount is at least 1 and one dot shows. Iterating a null pics array
	 * throws.
	 */
	void setAdImages(String[] pics) {
		ArrayList<AdImage> ads = new ArrayList<AdImage>();
		for (String path : pics) {
			AdImage image = new AdImage();
			image.setPath(path);
			ads.add(image);
		}
		if (ads.size() == 0) {
			AdImage image = new AdImage();
			image.setPath("sss.jpg");
			ads.add(image);
		}
		adImageAdapter.addItems(ads);
		imageCount = ads.size();
		initAdPoints();
	}

	/**
	 * Rebuilds the dot row: the first dot is point_1 and the rest are point_2, each 20 by 20 px
	 * with 10 px side margins, so each dot takes 40 px.
	 */
	protected void initAdPoints() {
		adPointLayout.removeAllViews();
		for (int i = 0; i < imageCount; i++) {
			ImageView point = new ImageView(this);
			if (i == 0) {
				point.setImageResource(R.drawable.point_1);
			} else {
				point.setImageResource(R.drawable.point_2);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					20, 20);
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			adPointLayout.addView(point, layoutParams);
		}
		// 指示点容器水平居中，贴底显示
		RelativeLayout.LayoutParams pointsParams = new RelativeLayout.LayoutParams(
				imageCount * (20 + 10 + 10), 30);
		// The container width is imageCount times 40 px to fit the dots; for example, 3 images
		// give 120 by 30 px. It is centered and raised 20 dp from the bottom of its RelativeLayout
		// parent.
		pointsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		pointsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		pointsParams.bottomMargin = DensityUtils.dipToPx(CakeDetailActivity.this,20);
		adPointLayout.setLayoutParams(pointsParams);
	}

	/**
	 * Highlights the dot at index with point_1 and resets every other dot below imageCount to
	 * point_2; an index with no dot skips only the highlight.
	 */
	public void selectAdPoint(int index) {
		ImageView point = (ImageView) adPointLayout.getChildAt(index);
		if (point != null)
			point.setImageResource(R.drawable.point_1);
		for (int i = 0; i < imageCount; i++) {
			if (i != index) {
				point = (ImageView) adPointLayout.getChildAt(i);
				point.setImageResource(R.drawable.point_2);
			}
		}
	}

	/**
	 * Receives the comment pages requested by the load-more link in onClick.
	 */
	CustomListener<ArrayList<Comment>> commentMoreListener = new CommentsMoreListener(
            this);

	// 刷新
	@Override
	protected void onResume() {
		// Auto-selects the first size only when the cart is empty and sizes have arrived;
		// otherwise the existing cart total is shown unchanged.
		if (cartManager.getTotalAmount() == 0
				&& priceSizeAdapter.items.size() > 0) {
			selectPriceSize(0);
		}
        descText.setText("总价：");
		totalText.setText("￥"
				+ AppUtils.formatPrice("" + cartManager.getTotalPrice()));
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		priceSizeAdapter = null;
		cakeModel = null;
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) { 
		super.onActivityResult(requestCode, resultCode, intent); 

		// Only requests that have a Umeng SSO handler are forwarded; other results go only to
		// super.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode) ; 
		
		if(ssoHandler != null){
			System.out.println("ssoHandler ----------------> requestCode -> "+requestCode+"  resultCode -> "+resultCode);
			ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
		}
		 

	} 

}
