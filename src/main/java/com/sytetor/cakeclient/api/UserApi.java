/*
 * User account requests: each public method collects form fields, posts them to its endpoint and
 * attaches the callback that decides how the reply is parsed. Callbacks backed by a TypeToken bind
 * the reply's data to an entity (User, RequestCode, RequestToken, IncomeRequest, Address); the
 * others use the untyped parse and report only success or failure. All methods but uploadPic use
 * the AbHttpUtil overload of post; uploadPic uses the xUtils one, which also shows the progress
 * dialog.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.lidroid.xutils.http.RequestParams;
import com.sytetor.cakeclient.entity.Address;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.IncomeRequest;
import com.sytetor.cakeclient.requestentity.RequestCode;
import com.sytetor.cakeclient.requestentity.RequestToken;

import java.io.File;

public class UserApi extends BaseApi {
    /**
     * Endpoints are protected, non-final instance fields, so a subclass or code in this package
     * can repoint them before a request.
     */
    protected String getCodeUrl = "http://api.cakeshop.example:8875/user/getCode";
    protected String infoUrl = "http://api.cakeshop.example:8875/user/info";
    protected String createUrl = "http://api.cakeshop.example:8875/user/create";
    protected String thirdBindUrl = "http://api.cakeshop.example:8875/user/thirdBind";
    protected String loginUrl = "http://api.cakeshop.example:8875/user/login";
    protected String logoutUrl = "http://api.cakeshop.example:8875/user/logout";
    protected String changePasswordUrl = "http://api.cakeshop.example:8875/user/changePassword";
    protected String resetPasswordUrl = "http://api.cakeshop.example:8875/user/resetPassword";
    protected String editUrl = "http://api.cakeshop.example:8875/user/edit";
    protected String incomeUrl = "http://api.cakeshop.example:8875/user/income";
    protected String lastAddrUrl = "http://api.cakeshop.example:8875/user/lastAddr";
    protected String uploadUrl = "http://api.cakeshop.example:8875/user/upload";


    public UserApi(Context context) {
        super(context);
    }


    /**
     * 获取验证码
     *
     * @param phone
     * @param verifyType
     */
    public void getCode(String phone, String verifyType, CustomListener<RequestCode> listener) {
        // Passes account and verifyType to params.a; GetCodeCallback binds the reply's data to a
        // RequestCode.
        AbRequestParams params = new AbRequestParams();
        params.a("account", phone);
        params.a("verifyType", verifyType);
        post(getCodeUrl, params, new GetCodeCallback(this, listener));
    }


    /**
     * 创建用户
     *
     * @param phone
     * @param password
     * @param code
     * @param nickName
     * @param listener
     */
    public void createUser(String phone, String password, String code, String nickName, CustomListener<User> listener) {
        AbRequestParams params = new AbRequestParams();
        params.a("account", phone);
        params.a("password", password);
        params.a("code", code);
        // Only a non-empty nickName adds name; with nickName "" the request carries just account,
        // password and code.
        if (!"".equals(nickName))
            params.a("name", nickName);
        post(createUrl, params, new CreateUserCallback(this, listener));
    }


    /**
     * 第三方账号与本应用账号绑定
     *
     * @param phone
     * @param password
     * @param code
     * @param userId
     * @param token
     * @param listener
     */
    public void thirdBind(String phone, String password, String code, String userId, String token, CustomListener<User> listener) {
        AbRequestParams params = new AbRequestParams();
        // This endpoint takes the number under the key phone, while the other methods here use
        // account.
        params.a("phone", phone);
        params.a("password", password);
        params.a("code", code);
        params.a("user_id", userId);
        params.a("token", token);
        // ThirdBindCallback uses the untyped parse, so the listener's onSuccess gets no User
        // despite the CustomListener<User> type.
        post(thirdBindUrl, params, new ThirdBindCallback(this, listener));
    }

    /**
     * 登录
     *
     * @param phone
     * @param password
     * @param code
     */
    public void login(String phone, String password, String code, CustomListener<User> listener) {
        AbRequestParams params = new AbRequestParams();
        params.a("account", phone);
        params.a("password", password);

        // source is always android here; LoginCallback binds the reply's data to a User.
        params.a("source", "android");
        post(loginUrl, params, new LoginCallback(this, listener));
    }


    /**
     * 登出
     *
     * @param phone
     * @param token
     * @param code
     */
    public void logout(String phone, String token, String code) {
    }


    /**
     * 修改密码
     *
     * @param userId
     * @param token
     */
    public void changePassword(String userId, String token, String pass, String newPass, CustomListener<RequestToken> listener) {
        // Old and new passwords go under pass and newpass; a successful reply yields a
        // RequestToken.
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", token);
        params.a("pass", pass);
        params.a("newpass", newPass);

        post(changePasswordUrl, params, new ChangePasswordCallback(this, listener));
    }


    /**
     * 重置密码
     *
     * @param phone
     * @param newpass
     * @param code
     * @param listener
     */
    public void resetPassword(String phone, String newpass, String code, CustomListener listener) {
        // Identified by account and code rather than user_id and token; the reply is only checked
        // for status.
        AbRequestParams params = new AbRequestParams();
        params.a("account", phone);
        params.a("newpass", newpass);
        params.a("code", code);
        post(resetPasswordUrl, params, new ResetPasswordCallback(this, listener));
    }


    /**
     * 修改用户信息
     *
     * @param userId
     * @param token
     * @param account
     * @param name
     * @param nick
     * @param adress
     * @param birthday
     * @param sex
     * @param card
     * @param school
     * @param listener
     */
    public void editUser(String userId, String token, String account, String name, String nick, String adress, String birthday, String sex, String card, String school, CustomListener listener) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", token);
        // adress is sent under addr and card under idcard; source is always android.
        params.a("source", "android");
        params.a("name", name);
        // An empty nick is sent as a one-character string holding NUL rather than as ""; school is
        // handled the same way, and other fields go as given.
        params.a("nick", "".equals(nick) ? "\0" : nick);
        params.a("addr", adress);
        params.a("birthday", birthday);
        params.a("sex", sex);
        params.a("idcard", card);
        params.a("school", "".equals(school) ? "\0" : school);
        post(editUrl, params, new EditUserCallback(this, listener));
    }


    /**
     * 获取用户信息
     *
     * @param userId
     * @param token
     * @param listener
     */
    public void getUserInfo(String userId, String token, CustomListener<User> listener) {
        // Sends the user_id and token pair; UserInfoCallback binds the reply's data to a User.
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", token);
        post(infoUrl, params, new UserInfoCallback(this, listener));
    }


    /**
     * 获取收益和收入
     *
     * @param userId
     * @param token
     * @param listener
     */
    public void getIncome(String userId, String token, CustomListener<IncomeRequest> listener) {
        // Same two fields; the reply's data becomes an IncomeRequest.
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", token);
        post(incomeUrl, params, new IncomeCallback(this, listener));
    }


    /**
     * 获取地址
     *
     * @param userId
     * @param token
     * @param listener
     */
    public void getLastAddr(String userId, String token, CustomListener<Address> listener) {
        // Same two fields; the reply's data becomes an Address.
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", token);
        post(lastAddrUrl, params, new LastAddrCallback(this, listener));
    }


    /**
     * 上传图片
     *
     * @param userId
     * @param token
     * @param fileUrl
     * @param listener
     */
    public void uploadPic(String userId, String token, String fileUrl, CustomListener listener) {
        // xUtils RequestParams selects the xUtils post overload, which shows the progress dialog
        // before sending.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("token", token);
        // new File does not check that the path exists.
        params.addBodyParameter("pic", new File(fileUrl));
        post(uploadUrl, params, new UploadPicCallback(this, listener));
    }
}
