/*
 * Drives the account screens: password login, third-party login, registration, phone binding,
 * verification codes, password reset and password change. Each action trims and validates its
 * input locally, showing a toast and stopping at the first problem. It then hashes passwords with
 * MD5 after appending a fixed suffix, and calls UserApi or ThirdLoginApi. Success callbacks update
 * the user held by the shared application object, set the push alias when a user logs in or
 * registers, and close the hosting activity.
 */
package com.sytetor.cakeclient.model;

import android.app.Activity;
import android.content.Context;

import com.sytetor.cakeclient.api.ThirdLoginApi;
import com.sytetor.cakeclient.api.UserApi;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.RequestCode;
import com.sytetor.cakeclient.requestentity.RequestToken;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.JPushManager;
import com.sytetor.cakeclient.utils.Md5Util;
import com.sytetor.cakeclient.utils.ValidateUtil;

public class UserModel extends BaseModel {

	ThirdLoginApi mThirdWeb;
	UserApi mUserWeb;

	public UserModel(Context context) {
		super(context);
		mThirdWeb = new ThirdLoginApi(context);
		mUserWeb = new UserApi(context);
	}

	/**
	 * 第三方登录
	 * 
	 * @param uid
	 * @param token
	 * @param nick
	 * @param photo
	 * @param sex
	 * @param name
	 */
	public void thirdLogin(String uid, String token, String nick,
			String photo, String sex, String name) {
		// The platform is fixed to "android". On success the returned user becomes current and its
		// id, with a fixed prefix, becomes the push alias; for example, id 42 gives scjh_stu_42.
		mThirdWeb.thirdLogin("android", uid, token, nick, photo, sex, name,
				new CustomListener<User>() {

					@Override
					public void onSuccess(User user) {
						application.setUser(user);
						JPushManager.setAlias("scjh_stu_" + user.getUser_id());
						AppUtils.showToast("登录成功");
						finishActivity();
					}
				});
	}

	/**
	 * 绑定手机
	 * 
	 * @param phone
	 * @param password
	 * @param code
	 */
	public void bindPhone(String phone, String password, String code) {
		final String aPhone = phone.trim();
		final String aPwd = password.trim();
		// Phone and password are trimmed before both validation and hashing, so the hash is of the
		// trimmed password.
		if (isLegal(aPhone, aPwd, code)) {

			User user = application.getCurrentUser();

			// Binding needs a signed-in user for its id and token. With none, nothing is sent and
			// no message is shown.
			if (user != null) {
				try {

					// Every flow appends the same fixed suffix before hashing, so a given password
					// yields the same hash in login, register, reset and change.
					String pwd = Md5Util.md5(aPwd + "PASSWORD_SALT_PLACEHOLDER");

					mUserWeb.thirdBind(aPhone, pwd, code,
							user.getUser_id(), user.getToken(),
							new CustomListener<User>() {

								@Override
								public void onSuccess() {

									AppUtils.showToast("绑定手机成功");

									// Only the cached user's account and auth type change, and "1"
									// is the same auth type that register sets.
									User currentUser = application.getCurrentUser();
									currentUser.setAccount(aPhone);
									currentUser.setAuth_type("1");
									application.setUser(currentUser);

									finishActivity();
								}
							});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * 注册
	 * 
	 * @param phone
	 * @param password
	 * @param code
	 */
	public void register(String phone, String password, String code) {
		final String aPhone = phone.trim();
		final String aPwd = password.trim();
		if (isLegal(aPhone, aPwd, code)) {
			try {

				String tempPwd = Md5Util.md5(aPwd + "PASSWORD_SALT_PLACEHOLDER");

				mUserWeb.createUser(aPhone, tempPwd, code, "",
						new CustomListener<User>() {

							@Override
							public void onSuccess(User user) {

								AppUtils.showToast("注册成功");

								// The returned user gets the entered phone as its account before
								// being stored.
								user.setAccount(aPhone);
								user.setAuth_type("1");
								JPushManager.setAlias("scjh_stu_"+ user.getUser_id());
								application.setUser(user);
								((Activity) mContext).setResult(1);
								finishActivity();
							}

						});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 登录
	 * 
	 * @param phone
	 * @param password
	 */
	public void login(String phone, String password) {
		// isLegal trims its own copies for validation, while the phone and password passed on here
		// are used exactly as entered.
		final String aPhone = phone;
		if (isLegal(aPhone, password)) {
			try {

				String tempPwd = Md5Util.md5(password + "PASSWORD_SALT_PLACEHOLDER");

				mUserWeb.login(aPhone, tempPwd, "android",
						new CustomListener<User>() {

							@Override
							public void onSuccess(User user) {
								AppUtils.showToast("登录成功");
								JPushManager.setAlias("scjh_stu_"+ user.getUser_id());
								System.out.println("user.getUser_id() ---------------> "+user.getUser_id());
								user.setAccount(aPhone);
								application.setUser(user);
								finishActivity();
							}

						});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取验证码
	 * 
	 * @param mobile
	 * @param type
	 * @param listener
	 */
	public void getCode(String mobile, final String type,
			CustomListener<RequestCode> listener) {
		// The number is checked as given, without trimming. An invalid number only shows a toast,
		// and the listener is never called.
		if (ValidateUtil.isMobile(mobile)) {
			mUserWeb.getCode(mobile, type, listener);
		} else {
			AppUtils.showToast("请输入正确的手机号");
		}
	}

	/**
	 * 重置密码
	 * 
	 * @param phone
	 * @param password
	 * @param password1
	 * @param code
	 */
	public void findPassword(String phone, String password, String password1,
			String code) {
		final String aPhone = phone.trim();
		final String aPwd = password.trim();
		final String aPwd1 = password1.trim();
		if (isLegal(aPhone, aPwd, code)) {
			// This runs only after phone, password and code pass. The confirmation is compared for
			// equality only, not for length or format.
			if (!aPwd.equals(aPwd1)) {
				AppUtils.showToast("两次输入密码不一致");
			} else {
				try {

					String pwd = Md5Util.md5(aPwd + "PASSWORD_SALT_PLACEHOLDER");

					mUserWeb.resetPassword(aPhone, pwd, code,
							new CustomListener() {

								@Override
								public void onSuccess() {
									AppUtils.showToast("重置密码成功");
									finishActivity();
								}

							});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 修改密码
	 * 
	 * @param account
	 * @param password
	 * @param password1
	 */
	public void modifyPassword(String account, String password, String password1) {
		// The account parameter is used as the old password: it is trimmed, validated like the new
		// one, then hashed.
		String oldPwd = account.trim();
		String aPwd = password.trim();
		final String aPwd1 = password1.trim();

		// Read before validation. The success callback fetches the current user again instead of
		// reusing this reference.
		User currentUser = application.getCurrentUser();

		if (isPwdLegal(oldPwd, aPwd, aPwd1)) {
			try {

				oldPwd = Md5Util.md5(oldPwd + "PASSWORD_SALT_PLACEHOLDER");

				aPwd = Md5Util.md5(aPwd + "PASSWORD_SALT_PLACEHOLDER");

				mUserWeb.changePassword(currentUser.getUser_id(),
						currentUser.getToken(), oldPwd, aPwd,
						new CustomListener<RequestToken>() {

							@Override
							public void onSuccess(RequestToken token) {
								AppUtils.showToast("修改密码成功");

								// After a change the stored token is blanked, and result code 8 is
								// set on the hosting activity before it closes.
								User user = application.getCurrentUser();
								user.setToken("");
								application.setUser(user);
								((Activity) mContext).setResult(8);
								finishActivity();

							}

						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 密码是否符合规则
	 * 
	 * @param pwd
	 * @param pwd1
	 * @param pwd2
	 * @return
	 */
	private boolean isPwdLegal(String pwd, String pwd1, String pwd2) {
		// Checks run in order: old password, new password, confirmation, with one toast for the
		// first failure. The first two must be non-empty, at least 8 characters and accepted by
		// ValidateUtil.isPassword; for example, "abc1234" fails on length 7.
		boolean result = false;
		String aPwd = pwd.trim();
		String aPwd1 = pwd1.trim();
		String aPwd2 = pwd2.trim();
		if ("".equals(aPwd) || aPwd.length() < 8
				|| !ValidateUtil.isPassword(aPwd)) {
			AppUtils.showToast("输入原密码");
		} else {
			if ("".equals(aPwd1) || aPwd1.length() < 8
					|| !ValidateUtil.isPassword(aPwd1)) {
				AppUtils.showToast("长度8-20位，英文和数字组成");
			} else {
				if (!aPwd2.equals(aPwd1)) {
					AppUtils.showToast("两次输入的密码不一致");
				} else {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * The code only needs to be non-blank. It is checked first, so an empty code shows only its
	 * own toast even if the phone is also wrong.
	 */
	private boolean isLegal(String phone, String password, String code) {
		boolean result;
		if ("".equals(code.trim())) {
			AppUtils.showToast("请输入验证码");
			result = false;
		} else
			result = isLegal(phone, password);
		return result;
	}

	private boolean isLegal(String phone, String password) {
		boolean result = false;
		final String aPhone = phone.trim();
		final String aPwd = password.trim();
		// The phone is trimmed and must pass ValidateUtil.isMobile. The password must be at least
		// 8 characters and pass ValidateUtil.isPassword, otherwise the format hint is shown.
		if ("".equals(aPhone) || !ValidateUtil.isMobile(aPhone)) {
			AppUtils.showToast("请输入正确的手机号码");
		} else {
			if ("".equals(aPwd) || aPwd.length() < 8
					|| !ValidateUtil.isPassword(aPwd)) {
				AppUtils.showToast("长度8-20位，英文和数字组成");
			} else {
				result = true;
			}
		}
		return result;
	}

}
