/*
 * Serves several account flows from one screen, chosen by the launching intent's action string:
 * "0" login, "1" register with an SMS code, "2" reset the password by code, "3" change the
 * password, and "7" bind a phone. setLayout reads the action, bindViews shows the matching section
 * and points the shared input fields at that section's views, bindListeners wires the clicks, and
 * initData sets titles and button text. Every later step depends on the fields bindViews chose.
 * The confirm button sends the inputs to UserModel according to the mode, the code box asks
 * UserModel for a code, and the Weixin, QQ and Sina buttons start authorization through the Umeng
 * social service.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.model.UserModel;
import com.sytetor.cakeclient.requestentity.RequestCode;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.ShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Timer;
import java.util.TimerTask;

public class UserActivity extends TitleBarActivity implements View.OnClickListener {

    private LinearLayout loginLayout;
    private LinearLayout registerLayout;
    private LinearLayout codeLayout;
    private LinearLayout passwordLayout;

    EditText phoneInput;
    private EditText passwordInput;
    private EditText codeInput;
    EditText oldPwdInput;
    EditText newPwdInput;
    EditText confirmPwdInput;
    CheckBox codeCheckBox;

    private TextView findPwdText;
    private TextView agreementText;
    private Button confirmButton;
    private ImageButton weixinButton;
    private ImageButton qqButton;
    private ImageButton sinaButton;

    /**
     * Holds the mode key. It starts empty, and setLayout replaces it with the intent action, or
     * with "0" when the intent has none.
     */
    String action = "";

    UserModel userModel;

    static String sendCodeLabel = "发送验证码";
    static String sentLabel = "已发送";

    /**
     * Seconds left in the code countdown; startCountdown sets it to 60.
     */
    int countdown;
    TimerTask countdownTask;

    String pendingPhone;
    String pendingCode;

    @Override
    void setLayout() {
        setContentView(R.layout.activity_user);

        action = getIntent().getAction();
        System.out.println("action  --------------->  " + action);

        if (action == null) {
            action = "0";
        }
    }

    @Override
    void bindViews() {
        loginLayout = (LinearLayout) findViewById(R.id.linearLogin);
        codeLayout = (LinearLayout) findViewById(R.id.linearCode);
        passwordLayout = (LinearLayout) findViewById(R.id.linearPassWord);
        registerLayout = (LinearLayout) findViewById(R.id.linearRegister);
        agreementText = (TextView) findViewById(R.id.textAgreement);

        weixinButton = (ImageButton) findViewById(R.id.buttonWeixin);
        qqButton = (ImageButton) findViewById(R.id.buttonQQ);
        sinaButton = (ImageButton) findViewById(R.id.buttonSina);

        // Each mode binds phoneInput, passwordInput and the other fields to different views.
        // phoneInput is the login phone box in mode "0" but the code section's phone box in "1",
        // "2" and "7". Fields a mode does not bind stay null, such as codeCheckBox and codeInput
        // in modes "0" and "3", and phoneInput in mode "3". An action outside these values makes
        // no mode section visible.
        if ("0".equals(action)) {
            setActionBackgroundRes(R.drawable.reg_shape);
            setActionTextSize(12);
            setActionButton("快速注册", new UserSelfClickListener(this));
            loginLayout.setVisibility(View.VISIBLE);
            phoneInput = (EditText) findViewById(R.id.editPhone);
            passwordInput = (EditText) findViewById(R.id.editPassword);
            registerLayout.setVisibility(View.VISIBLE);
        } else if ("1".equals(action) || "2".equals(action) || "7".equals(action)) {
            codeLayout.setVisibility(View.VISIBLE);
            phoneInput = (EditText) findViewById(R.id.editPhoneCode);
            codeInput = (EditText) findViewById(R.id.editCode);
            passwordInput = (EditText) findViewById(R.id.editPasswordCode);
            codeCheckBox = (CheckBox) findViewById(R.id.checkCode);

            if ("1".equals(action)) {
                agreementText.setVisibility(View.VISIBLE);
            }
            if ("7".equals(action)) {
                agreementText.setVisibility(View.GONE);
            }

            if ("2".equals(action)) {
                passwordInput.setHint("请输入新密码");

                confirmPwdInput = (EditText) findViewById(R.id.editConfirmPwdFind);
                confirmPwdInput.setVisibility(View.VISIBLE);
            }
        } else if ("3".equals(action)) {
            setActionButton("保存", new ModifyPasswordClickListener(this));
            passwordLayout.setVisibility(View.VISIBLE);
            oldPwdInput = (EditText) findViewById(R.id.editOldPwd);
            newPwdInput = (EditText) findViewById(R.id.editNewPwd);
            confirmPwdInput = (EditText) findViewById(R.id.editConfirmPwd);
        }

        // These views are looked up in every mode, so bindListeners can wire them without null
        // checks.
        findPwdText = (TextView) findViewById(R.id.textFindPwd);
        confirmButton = (Button) findViewById(R.id.buttonConfirm);
    }

    @Override
    void bindListeners() {
        // codeCheckBox is bound only in the code modes, so it is wired only when present.
        if (codeCheckBox != null) {
            codeCheckBox.setOnClickListener(this);
        }
        confirmButton.setOnClickListener(this);
        findPwdText.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        if (agreementText != null) {
            agreementText.setOnClickListener(this);
        }
    }

    @Override
    void initData() {
        // The model is created only while the field is null, so calling initData again keeps the
        // same UserModel.
        if (userModel == null) {
            userModel = new UserModel(this);
        }

        if ("0".equals(action)) {
            setTitleText("登录");
            ShareConfig.registerAll(context);
        } else if ("1".equals(action)) {
            setTitleText("注册");
            codeLayout.setVisibility(View.VISIBLE);
            confirmButton.setText("同意协议并注册");
        } else if ("2".equals(action)) {
            setTitleText("找回密码");
            codeLayout.setVisibility(View.VISIBLE);
            confirmButton.setText("确定");
        } else if ("3".equals(action)) {
            setTitleText("修改密码");
            confirmButton.setVisibility(View.GONE);
        } else if ("7".equals(action)) {
            setTitleText("绑定手机");
            confirmButton.setVisibility(View.GONE);
            confirmButton.setText("绑定");
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

    final Handler handler = new CountdownHandler(this);

    private CustomListener<RequestCode> codeListener = new UserRequestListener(this);

    /**
     * 开始倒计时
     */
    final void startCountdown() {
        // Checking the box, making it unclickable and disabling the phone field keep the number
        // fixed while a code is pending. new Timer(true) runs the task on a daemon thread, first
        // after 1000 ms and then every 1000 ms.
        countdown = 60;
        codeCheckBox.setChecked(true);
        codeCheckBox.setClickable(false);
        phoneInput.setEnabled(false);

        countdownTask = new CountdownTimerTask(this);
        Timer timer = new Timer(true);
        timer.schedule(countdownTask, 1000, 1000);
    }

    private void submit() {
        // Each mode sends its own set of fields to UserModel, and mode "3" or any other action
        // sends nothing here. Mode "2" also passes the confirm field, which bindViews binds only
        // in that mode.
        if ("0".equals(action)) {
            userModel.login(phoneInput.getText().toString(), passwordInput.getText().toString());
        } else if ("1".equals(action)) {
            userModel.register(phoneInput.getText().toString(), passwordInput.getText().toString(), codeInput.getText().toString());
        } else if ("2".equals(action)) {
            userModel.findPassword(phoneInput.getText().toString(), passwordInput.getText().toString(),
                    confirmPwdInput.getText().toString(), codeInput.getText().toString());
        } else if ("7".equals(action)) {
            userModel.bindPhone(phoneInput.getText().toString(), passwordInput.getText().toString(), codeInput.getText().toString());
        }
    }

    /**
     * 获取验证码
     */
    private void requestCode() {
        // The box stays unchecked until startCountdown checks it, so a rejected number can be
        // retried with the next tap.
        codeCheckBox.setChecked(false);
        // A phone field that is empty after trimming shows a toast and sends no request, so "   "
        // counts as empty. Any non-empty text is passed to getCode untrimmed.
        if ("".equals(phoneInput.getText().toString().trim())) {
            AppUtils.showToast("请输入正确的手机号");
        } else {
            // The scene string follows the mode: "register" for "1", "resetpass" for "2" and
            // "bind" for "7". Any other mode sends no request.
            if ("1".equals(action)) {
                userModel.getCode(phoneInput.getText().toString(), "register", codeListener);
            } else if ("2".equals(action)) {
                userModel.getCode(phoneInput.getText().toString(), "resetpass", codeListener);
            } else if ("7".equals(action)) {
                userModel.getCode(phoneInput.getText().toString(), "bind", codeListener);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonConfirm: // 点击确认按钮
                submit();
                break;

            case R.id.checkCode:
                // 获取验证码
                if (v.isClickable()) {
                    requestCode();
                }
                break;

            case R.id.textAgreement: {
                Intent intent = new Intent();
                intent.setClass(this, AgreementActivity.class);
                intent.setAction("agreement");
                startActivity(intent);
                break;
            }

            case R.id.textFindPwd: // 点击忘记密码菜单
                Intent intent = new Intent();
                // Opens a second instance of this activity in reset mode "2" instead of switching
                // this one.
                intent.setClass(this, UserActivity.class);
                intent.setAction("2");
                startActivity(intent);
                break;

            case R.id.buttonWeixin: // 点击微信
                // Weixin and QQ need their client app installed before authorization starts, while
                // Sina goes straight to authorization without that check.
                if (socialService.getConfig().getSsoHandler(10086).isClientInstalled()) {
                    authWeixin();
                } else {
                    AppUtils.showToast("您还没有安装微信");
                }
                break;
            case R.id.buttonQQ: // 点击QQ
                if (socialService.getConfig().getSsoHandler(5658).isClientInstalled()) {
                    authQq();
                } else {
                    AppUtils.showToast("您还没有安装QQ");
                }
                break;
            case R.id.buttonSina: // 点击新浪微博
                authSina();
                break;

            default:
                break;
        }
    }

    /**
     * 微信授权
     */
    private void authWeixin() {
        socialService.doOauthVerify(context, SHARE_MEDIA.WEIXIN, new WeixinAuthListener(this));
    }

    /**
     * 新浪授权
     */
    private void authSina() {
        socialService.doOauthVerify(this, SHARE_MEDIA.SINA, new WeiboAuthListener(this));
    }

    /**
     * QQ授权
     */
    private void authQq() {
        socialService.doOauthVerify(this, SHARE_MEDIA.QQ, new QqAuthListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9 returned with RESULT_FIRST_USER closes this screen. Every result
        // still reaches the superclass afterwards.
        if (9 == requestCode && resultCode == RESULT_FIRST_USER) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
