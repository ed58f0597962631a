/*
 * Runs the account tab: a list of entries that open other screens, a login button or a signed-in
 * header, and a logout row. onClick routes each entry by view id. The order, address,
 * ReplaceMoneyActivity, favourite and promotion entries send the user to UserActivity in login
 * mode "0" while isLoggedIn is false. refreshUserViews switches between the signed-out and
 * signed-in header, and onResume calls it so the header matches the current user each time the
 * screen comes back. Logging out clears the cart, user, push alias and notifications, then redraws
 * the header at once.
 */
package com.sytetor.cakeclient.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.customview.CircularImage;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.JPushManager;
import com.sytetor.cakeclient.utils.NotificationUtil;

public class UserCenterActivity extends TitleBarActivity implements View.OnClickListener {

    private LinearLayout orderItem;
    private LinearLayout addrItem;
    private LinearLayout favorItem;
    private LinearLayout replaceMoneyLayout;
    private RelativeLayout notificationItem;
    private RelativeLayout aboutItem;
    private RelativeLayout adviceItem;
    private RelativeLayout markItem;
    private RelativeLayout spreadItem;

    private RelativeLayout exitButton;

    private LinearLayout loggedLayout;
    private ImageButton loginButton;
    private TextView accountText;
    private CircularImage headImage;

    @Override
    void bindViews() {
        orderItem = (LinearLayout) findViewById(R.id.relativeOrder);
        addrItem = (LinearLayout) findViewById(R.id.relativeAddr);
        favorItem = (LinearLayout) findViewById(R.id.relativeFavor);
        notificationItem = (RelativeLayout) findViewById(R.id.relativeNotification);
        aboutItem = (RelativeLayout) findViewById(R.id.relativeAbout);
        adviceItem = (RelativeLayout) findViewById(R.id.relativeAdvice);
        markItem = (RelativeLayout) findViewById(R.id.relativeMark);
        spreadItem = (RelativeLayout) findViewById(R.id.relativeSpread);

        loggedLayout = (LinearLayout) findViewById(R.id.linearLogined);
        loginButton = (ImageButton) findViewById(R.id.buttonLogin);
        exitButton = (RelativeLayout) findViewById(R.id.buttonExit);
        accountText = (TextView) findViewById(R.id.textAccount);
        headImage = (CircularImage) findViewById(R.id.circularImageHead);
        replaceMoneyLayout = (LinearLayout) findViewById(R.id.layoutReplaceMoney);
    }

    @Override
    void bindListeners() {
        orderItem.setOnClickListener(this);
        addrItem.setOnClickListener(this);
        favorItem.setOnClickListener(this);
        notificationItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        adviceItem.setOnClickListener(this);
        spreadItem.setOnClickListener(this);

        loginButton.setOnClickListener(this);
        loggedLayout.setOnClickListener(this);

        exitButton.setOnClickListener(this);
        markItem.setOnClickListener(this);
        replaceMoneyLayout.setOnClickListener(this);
    }

    @Override
    void initData() {
        setTitleText("我的");
        // The back arrow is hidden, which fits onKeyDown not passing the back key on.
        setBackVisibility(View.INVISIBLE);
    }

    /**
     * Holds the user last read by refreshUserViews. It is set only in the signed-in branch.
     */
    private User user;

    @Override
    public void onClick(View v) {
        // One Intent is built up front. The market, logout, replace-money and login-required
        // branches do not use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.relativeOrder: // 我的订单
                if (!isLoggedIn()) {
                    startLogin();
                } else {
                    intent.setClass(this, OrderCenterActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.relativeAddr: // 地址管理
                if (!isLoggedIn()) {
                    startLogin();
                } else {
                    intent.setAction("4");
                    intent.setClass(this, AddrManageActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.layoutReplaceMoney:
                if (!isLoggedIn()) {
                    startLogin();
                } else {
                    openActivity(ReplaceMoneyActivity.class);
                }
                break;
            case R.id.relativeFavor: // 收藏列表
                if (!isLoggedIn()) {
                    startLogin();
                } else {
                    intent.setClass(this, FavorListActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.relativeSpread: // 我的推广
                if (!isLoggedIn()) {
                    startLogin();
                } else {
                    intent.setClass(this, SpreadActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.relativeMark: // 给个好评
                // 打开应用市场详情页
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) { // 没有应用市场
                    AppUtils.showToast("未找到应用市场");
                }
                break;

            // The settings, suggestion and about entries open without any login check.
            case R.id.relativeNotification: // 通知设置
                intent.setClass(this, SetActivity.class);
                startActivity(intent);
                break;

            case R.id.relativeAdvice: // 建议
                intent.setClass(this, SuggestionActivity.class);
                startActivity(intent);
                break;
            case R.id.relativeAbout: // 关于
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.buttonLogin: // 登录
                intent.setAction("0");
                intent.setClass(this, UserActivity.class);
                startActivity(intent);
                break;
            case R.id.buttonExit: // 退出
                // The cart is emptied first, then the app user becomes a blank User, the push
                // alias is reset to an empty string and notifications are cancelled.
                // refreshUserViews then redraws the header straight away instead of waiting for
                // onResume.
                OrderCart.getInstance().clear();
                app.setUser(new User());
                JPushManager.setAlias("");
                NotificationUtil.cancelAll(context);
                refreshUserViews();
                break;

            case R.id.linearLogined:
                intent.setClass(this, UserInfoActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same intent as the buttonLogin branch, where action "0" puts UserActivity in login
     * mode.
     */
    public void startLogin() {
        Intent intent = new Intent();
        intent.setAction("0");
        intent.setClass(this, UserActivity.class);
        startActivity(intent);
    }

    private void refreshUserViews() {
        // Signed out shows only the login button. Signed in hides it and shows the header and the
        // exit row.
        if (!isLoggedIn()) {
            loginButton.setVisibility(View.VISIBLE);
            loggedLayout.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.GONE);
            loggedLayout.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.VISIBLE);

            user = app.getCurrentUser();
            // The nick is shown unless it is null, blank after trimming, or the text "null"; in
            // those cases the account is shown, so a nick of " null " shows the account.
            String nickString = user.getNick();
            accountText.setText("" + ((nickString == null || "".equals(nickString.trim()) || "null".equals(nickString.trim()))
                    ? user.getAccount() : nickString));

            String pic = user.getPic();
            // An empty or null pic shows the default head image, not the one shown before.
            if (pic != null && !"".equals(pic)) {
                if (pic.startsWith("http:") || pic.startsWith("https:")) {
                    if ("2".equals(user.getSex())) {
                        AppUtils.getImageLoader().displayImage(pic, headImage, AppUtils.getFemaleHeadImageOptions());
                    } else {
                        AppUtils.getImageLoader().displayImage(pic, headImage, AppUtils.getHeadImageOptions());
                    }
                } else {
                    AppUtils.getImageLoader().displayImage("file:///" + pic, headImage, AppUtils.getHeadImageOptions());
                }
            } else {
                AppUtils.getImageLoader().displayImage(pic, headImage, AppUtils.getHeadImageOptions());
            }
        }
    }

    @Override
    public void onResume() {
        // Refreshing before super.onResume keeps the header current after coming back from login,
        // user info or other screens.
        refreshUserViews();
        super.onResume();
    }

    @Override
    void setLayout() {
        setContentView(R.layout.fragment_user_center);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning false without calling super leaves the back key unhandled here, so the
            // Activity's default back handling is not started from this key.
            case KeyEvent.KEYCODE_BACK: {
                return false;
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
