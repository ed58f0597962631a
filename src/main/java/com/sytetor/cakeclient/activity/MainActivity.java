/*
 * Hosts the app's four pages (Home, Nice, Mine, Event) as TabHost tabs, switched by a bottom
 * RadioGroup. onCreate passes its "index" extra on to the Home tab, selects Home, starts a version
 * check and acts on any launch action; onNewIntent does the same for later intents. Action codes
 * "25", "26" and "27" open the order, birthday-notice and replace-money pages over the tabs.
 * Exiting takes two back presses. The first sets exitPending, shows a toast and posts a delayed
 * message to MainResetHandler; a press while exitPending is still set exits the app.
 */
package com.sytetor.cakeclient.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.sytetor.cakeclient.CakeApplication;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.api.VersionApi;
import com.sytetor.cakeclient.requestentity.IndexData;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.PreferenceHelper;
import com.umeng.update.UmengUpdateAgent;

/**
 * 主界面， 包含TabHost
 */
@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity implements OnClickListener {

    TabHost tabHost;
    private RadioGroup tabRadioGroup; // tab标签控制
    private RadioButton homeRadio, eventRadio, mineRadio; // 底部Tab按钮
    private RadioButton cakesRadio; // 店铺按钮
    Context context;
    private CakeApplication application;

    private VersionApi versionService;
    private PreferenceHelper prefs;

    Object currentTab;

    String homeTag = "Home";
    String eventTag = "Event";
    String mineTag = "Mine";
    String niceTag = "Nice";
    boolean exitPending = false; // 再按一次退出
    private IndexData indexData;
    private String action;

    DisplayMetrics metrics = new DisplayMetrics();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Read before setupTabs, which puts it into the Home tab's Intent.
        indexData = (IndexData) getIntent().getSerializableExtra("index");
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        context = this;
        application = CakeApplication.getInstance();
        prefs = new PreferenceHelper(this, "cake_client", Context.MODE_PRIVATE);
        setupTabs();
        setupExtras();
        versionService = new VersionApi(this);
        // setupTabs must run first, because it adds the tabs and looks up homeRadio.
        tabHost.setCurrentTabByTag("Home");
        homeRadio.setChecked(true);
        versionService.checkUpdate(AppUtils.getDeviceInfo(this), new MainUpdateCallback(this));
        // A notification tap may start Main with its action; a running Main gets it in onNewIntent.
        handleIntentAction(getIntent());
    }

    /**
     * Turns off the library's own popup so the update result goes to MainUpdateListener, then
     * requests an update check at once.
     */
    final void setupUmengUpdate() {
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new MainUpdateListener(this));
        UmengUpdateAgent.forceUpdate(this);
    }

    /**
     * Empty hook, called after setupTabs in onCreate.
     */
    protected void setupExtras() {
    }

    protected void setupTabs() {
        tabRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        // Tab tags come from the tag fields, while the indicators are literal strings with the
        // same text. setCurrentTabByTag("Home") in onCreate relies on homeTag being "Home".
        tabHost.addTab(tabHost
                .newTabSpec(homeTag)
                .setIndicator("Home")
                .setContent(
                        new Intent(this, HomeActivity.class).putExtra("index", indexData)));
        tabHost.addTab(tabHost.newTabSpec(niceTag).setIndicator("Nice")
                .setContent(new Intent(this, NiceActivity.class).putExtra("nice_home", "nice_home")));
        tabHost.addTab(tabHost.newTabSpec(mineTag).setIndicator("Mine")
                .setContent(new Intent(this, UserCenterActivity.class)));
        tabHost.addTab(tabHost.newTabSpec(eventTag).setIndicator("Event")
                .setContent(new Intent(this, FoundActivity.class)));
        homeRadio = (RadioButton) findViewById(R.id.radioHome);
        mineRadio = (RadioButton) findViewById(R.id.radioMine);
        cakesRadio = (RadioButton) findViewById(R.id.radioCakes);
        eventRadio = (RadioButton) findViewById(R.id.radioEvent);
        // MainTabChangeListener turns radio checks into tab switches; the radios are looked up
        // before it is attached.
        tabRadioGroup.setOnCheckedChangeListener(new MainTabChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.topTv:
                // 选择学校地址
                intent.setClass(MainActivity.this, ChooseSchoolActivity.class);
                startActivity(intent);
                break;
            case R.id.buttonAction:
                // 进入个人资料设置页面
                intent.setClass(MainActivity.this, UserInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Syncs the radio buttons to the tag in currentTab. currentTab must be non-null, and a tag
     * matching none of the three branches changes nothing.
     */
    final void checkCurrentTab() {
        if (currentTab.equals(homeTag)) {
            homeRadio.setChecked(true);
        } else if (currentTab.equals(mineTag)) {
            mineRadio.setChecked(true);
        } else if (currentTab.equals(eventTag)) {
            eventRadio.setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void handleIntentAction(Intent intent) {
        // The action is kept in the field; a null or unmatched action opens nothing.
        action = intent.getAction();
        if (action != null && action.equals("25")) {
            startActivity(new Intent(this, OrderCenterActivity.class));
        } else if (action != null && action.equals("26")) {
            startActivity(new Intent(this, BirthNoticeActivity.class));
        } else if (action != null && action.equals("27")) {
            startActivity(new Intent(this, ReplaceMoneyActivity.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so that later getIntent() calls see this Intent, not the one that
        // started the activity.
        setIntent(intent);
        handleIntentAction(intent);
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // flag stays false for back, so back is reported as unhandled after handleBackPress runs.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    public void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            AppUtils.showToast("再按一次退出程序");
            // Message 0 reaches MainResetHandler after 2000 ms; a second press made while
            // exitPending is still true calls exitApp.
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            application.exitApp();
        }
    }

    /**
     * Created together with the activity instance, before onCreate runs, so handleBackPress can
     * always post to it.
     */
    Handler handler = new MainResetHandler(this);

}
