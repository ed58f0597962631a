/*
 * Lists goods with sorting, keyword search and a right-hand category drawer. It runs either as the
 * Nice tab inside MainActivity or as a standalone page. Started as the tab (extra "nice_home"), it
 * hides the back button and ignores the back key. Every reload goes through loadGoods, which sends
 * the intent action, keyword, shopId, sort code and category name to NiceModel with
 * NiceGoodsCallback. loadGoods is called on a school change in onResume, after a search result and
 * on price-sort clicks.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.ab.view.pullview.AbPullToRefreshView;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.model.NiceModel;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.DensityUtils;

/**
 * 商品（蛋糕店、蛋糕）总的类
 */
public class NiceActivity extends BaseActivity implements OnClickListener {

    /**
     * Sort codes are sent to NiceModel as strings; price sorting toggles between 2 and 3.
     */
    private final static int SORT_PRICE_UP = 2; // 价格排序字段（升序）
    private final static int SORT_PRICE_DOWN = 3; // 价格排序字段（降序）
    private final static int SORT_DEFAULT = 0; // 默认排序
    private final static int SORT_NEW = 1; // 最新排序字段

    ListView typeList, goodsList;
    private RadioGroup sortGroup;
    private RadioButton priceRadio;
    private ImageButton backButton;
    private EditText keywordEdit;
    private Button checkButton;

    /**
     * Set to empty in initData; it then tracks the school whose goods were last loaded.
     */
    private String schoolId;
	String shopId;

    private DrawerLayout drawer;
    private AbPullToRefreshView refreshView;
    ImageView noInfoImage, cursorView;
    /**
     * Last chosen price direction, SORT_PRICE_UP or SORT_PRICE_DOWN; it is kept while another sort
     * is active.
     */
    private int priceState = 0;
    String keyword = "";
    int sortType = SORT_DEFAULT, cursorWidth, cursorMargin;
    String categoryName = "";

    NiceModel model;
	String action = "";
	private String homeFlag = "";

    @Override
    void setLayout() {
        setContentView(R.layout.activity_nice);
        // Read here because bindViews uses it to show or hide the back button.
        homeFlag = getIntent().getStringExtra("nice_home");
    }

    @Override
    void bindViews() {
        drawer = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        cursorView = (ImageView) findViewById(R.id.cursor);
        sortGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
        backButton = (ImageButton) findViewById(R.id.buttonBack);
        checkButton = (Button) findViewById(R.id.buttonCheck);
        typeList = (ListView) findViewById(R.id.listType);
        goodsList = (ListView) findViewById(R.id.listCake);
        priceRadio = (RadioButton) findViewById(R.id.radioPrice);
        keywordEdit = (EditText) findViewById(R.id.editKeyWord);
        refreshView = (AbPullToRefreshView) findViewById(R.id.pullToRefreshCake);
        noInfoImage = (ImageView) findViewById(R.id.image_noinfo);
        if ("nice_home".equals(homeFlag)) {
        	backButton.setVisibility(View.GONE);
        } else {
        	backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void bindListeners() {
        backButton.setOnClickListener(this);
        checkButton.setOnClickListener(this);
        priceRadio.setOnClickListener(this);
        sortGroup.setOnCheckedChangeListener(sortCheckListener);
        keywordEdit.setOnClickListener(this);
        typeList.setOnItemClickListener(new NiceTypeClickListener(this));
        goodsList.setOnItemClickListener(new NiceGoodsClickListener(this));
        refreshView.setOnHeaderRefreshListener(new NiceRefreshListener(this));
        refreshView.setOnFooterLoadListener(new NiceLoadMoreListener(this));
    }

    @Override
    void initData() {
    	action = this.getIntent().getAction();
    	shopId = this.getIntent().getStringExtra("shop_id");
    	// A missing shop_id becomes an empty string, which loadGoods passes on as its type id.
    	shopId = shopId == null ? "" : shopId;
        priceState = SORT_PRICE_UP;
        checkedSortId = R.id.radioNew;
        model = new NiceModel(context);
        sortType = SORT_DEFAULT;
        setupCursor();
        typeList.setAdapter(model.getCakeTypeAdapter());
        goodsList.setAdapter(model.getGoodsAdapter());
        categoryName = "全部";
        // Because schoolId starts empty, the first onResume loads goods for any school with a
        // non-empty id.
        schoolId = "";
    }

    final void closeDrawerIfOpen() {
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * The field initialiser runs at construction, before bindListeners attaches this listener to
     * sortGroup.
     */
    private OnCheckedChangeListener sortCheckListener = new NiceSortChangeListener(this);
    int checkedSortId;

    // 调整cursor的位置以对准页面标签
    private void setupCursor() {
        // Centres a cursor 80 dp wide and 2 px high within the first third of the screen width.
        // With a 1080 px screen and a 240 px cursor, cursorMargin = (360 - 240) / 2 = 60. The
        // offset is applied both as a left margin and as a translation in the image matrix.
        cursorWidth = DensityUtils.dipToPx(this, 80);
        cursorMargin = (AppUtils.getScreenWidth() / 3 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorMargin, 0);
        LayoutParams params = new LayoutParams(cursorWidth, 2);
        params.setMargins(cursorMargin, 0, 0, 0);
        cursorView.setLayoutParams(params);
        cursorView.setImageMatrix(matrix);
    }

    void loadGoods(String typeId) {
    	// The sort code is sent as a string, so sortType 3 becomes "3".
    	model.refreshData(action, keyword, typeId, "" + sortType, categoryName, new NiceGoodsCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonBack:
                finish();
                break;
            case R.id.editKeyWord:
                Intent intent = new Intent();
                intent.setClass(context, SearchActivity.class);
                // Request code 6 matches onActivityResult, which takes the keyword from the search
                // screen.
                startActivityForResult(intent, 6);
                break;
            case R.id.buttonCheck:
                if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                    drawer.closeDrawer(Gravity.RIGHT);
                } else {
                    drawer.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.radioPrice:
                // The direction flips only when price sorting is already active; coming from
                // default or newest, the first click reuses priceState. After initData sortType is
                // 0, so the first click sends 2 (up). A second click finds sortType 2, flips it to
                // 3 and shows arrow_down.
                if (sortType != SORT_DEFAULT && sortType != SORT_NEW) {
                    if (priceState == SORT_PRICE_UP) {
                        priceState = SORT_PRICE_DOWN;
                        priceRadio.setBackgroundResource(R.drawable.arrow_down);
                    } else {
                        priceState = SORT_PRICE_UP;
                        priceRadio.setBackgroundResource(R.drawable.arrow_up);
                    }
                }
                sortType = priceState;
                loadGoods(shopId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        School school = app.getSchool();
        // school must be non-null; goods reload only when its id differs from the id last loaded.
        if (!schoolId.equals(school.getId())) {
            schoolId = school.getId();
            loadGoods(shopId);
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_FIRST_USER result for request 6 is used. Its "condition" extra becomes the
        // keyword, is shown in the box and triggers a reload.
        if (6 == requestCode && RESULT_FIRST_USER == resultCode) {
            keyword = data.getStringExtra("condition");
            System.out.println("condition ---------> " + keyword);
            keywordEdit.setText(keyword);
            loadGoods(shopId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// As a tab page, back is reported as unhandled and skips the default handling, so the
			// tab is not finished; as a standalone page, back behaves as usual.
			if ("nice_home".equals(homeFlag)) {
				return false;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
