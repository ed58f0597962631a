/*
 * Shows and edits the signed-in user's profile. onResume fills the views from the application's
 * current user, while initData also requests the user info through the model. Each row click opens
 * an editor: a date wheel popup, a photo chooser, text dialogs for nick and school, a sex dialog,
 * or a UserActivity screen chosen by auth type, each with a listener that holds this activity.
 * Photo results return through onActivityResult, where a captured or picked image is sent to
 * cropping, and the cropped file is shown, stored on the user and uploaded.
 */
package com.sytetor.cakeclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.api.UserApi;
import com.sytetor.cakeclient.customview.CircularImage;
import com.sytetor.cakeclient.customview.ImageChooser;
import com.sytetor.cakeclient.dialog.AlertPopup;
import com.sytetor.cakeclient.dialog.SexDialog;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.model.UserInfoModel;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.DialogUtil;
import com.sytetor.cakeclient.wheel.DatePickerWheel;

/**
 * 用户信息Activity
 * 
 * 此界面用于填写用户的基础信息
 */
public class UserInfoActivity extends TitleBarActivity implements View.OnClickListener {

	/**
	 * 修改头像、昵称、性别、生日、学校、安全设置的布局
	 */
	private LinearLayout headLayout, nickLayout, sexLayout, birthLayout,
			schoolLayout, safeLayout;

	/**
	 * 生日日期选择对话框
	 */
	AlertPopup pickerPopup;

	/**
	 * 修改头像 选择对话框
	 */
	private ImageChooser headPhotoDialog;

	/**
	 * 显示信息的控件 1、个人头像的显示 2、昵称 3、性别 4、出生日期 5、所属院校 6、安全设置
	 */
	private CircularImage headImage;
	/**
	 * Package-visible, unlike safeText, so other classes in this package can reach these views.
	 */
	TextView nickText, sexText, birthText, schoolText;
	private TextView safeText;

	/**
	 * 模型层对象，用于请求用户信息
	 */
	UserInfoModel userInfoModel;

	/**
	 * Reassigned from the application at the start of every click.
	 */
	User currentUser;

	/**
	 * 用于上传头像
	 */
	private UserApi profileUpdater;

	/**
	 * 用户的身份验证方式
	 */
	String authType = "";

	/**
	 * 用于编辑框布局的参数
	 */
	private LinearLayout.LayoutParams inputLayoutParams;

	@Override
	void setLayout() {
		setContentView(R.layout.activity_user_info);
	}

	@Override
	void bindViews() {
		headLayout = (LinearLayout) this.findViewById(R.id.linearHead);
		nickLayout = (LinearLayout) this.findViewById(R.id.linearNick);
		sexLayout = (LinearLayout) this.findViewById(R.id.linearSex);
		birthLayout = (LinearLayout) this.findViewById(R.id.linearBirth);
		schoolLayout = (LinearLayout) this.findViewById(R.id.linearSchool);
		safeLayout = (LinearLayout) this.findViewById(R.id.linearSafe);
		nickText = (TextView) this.findViewById(R.id.textNickName);
		sexText = (TextView) this.findViewById(R.id.textSex);
		birthText = (TextView) this.findViewById(R.id.textBirth);
		schoolText = (TextView) this.findViewById(R.id.textSchool);
		safeText = (TextView) this.findViewById(R.id.textSafe);
		headImage = (CircularImage) this.findViewById(R.id.circularImageHead);
	}

	@Override
	void bindListeners() {
		headLayout.setOnClickListener(this);
		nickLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthLayout.setOnClickListener(this);
		schoolLayout.setOnClickListener(this);
		safeLayout.setOnClickListener(this);
	}

	@Override
	void initData() {
		setTitleText("个人设置");

		userInfoModel = new UserInfoModel(this);
		headPhotoDialog = new ImageChooser(this);
		profileUpdater = new UserApi(this);
		loadUserInfo();
	}

	/**
	 * Copies a User into the views. The auth type is taken only when it is non-empty, so an empty
	 * value leaves the previous authType and safe text in place. A non-empty sex of "1" shows 汉子,
	 * and any other non-empty value shows 妹子.
	 */
	void fillUserInfo(User user) {
		if (user.getAuth_type() != null && !"".equals(user.getAuth_type())) {
			authType = user.getAuth_type();
			/** 对用户验证的处理 **/
			if ("1".equals(authType)) {
				safeText.setText("修改密码");
			} else if ("2".equals(authType)) {
				safeText.setText("绑定手机");
			}
		}
		// Concatenating with "" shows a null nick or school as the text null.
		nickText.setText("" + user.getNick());
		schoolText.setText("" + user.getSchool());

		if (user.getSex() == null || "".equals(user.getSex())) {
			sexText.setText("");
		} else {
			sexText.setText(""
					+ (user.getSex().equals("1") ? "汉子" : "妹子"));
		}
		// No birthday (null, or the text "null" it becomes once stored) shows nothing.
		birthText.setText("" + (user.getBirthday() == null || "null".equals(user.getBirthday()) ? "" : user.getBirthday()));
		// The pic value is used with contains directly, so it must be non-null here.
		String pic = user.getPic();
		if (pic.contains("http:") || pic.contains("https:")) { // 判断是否是网络数据
			if ("2".equals(user.getSex())) { // 女
				AppUtils.getImageLoader().displayImage(pic, headImage,
						AppUtils.getFemaleImageOptions());
			} else {
				AppUtils.getImageLoader().displayImage(pic, headImage,
						AppUtils.getMaleImageOptions());
			}
		} else {
			AppUtils.getImageLoader().displayImage("file://" + pic, headImage,
					AppUtils.getMaleImageOptions());
		}
	}

	private void loadUserInfo() {
		userInfoModel.requestUserInfo(new UserInfoLoadListener(this));
	}

	/**
	 * 创建对话框中使用的输入框
	 * 
	 * @return 单行、最多11个字符的输入框
	 */
	private EditText createInputBox() {
		// The layout params are created once and shared by every input box built afterwards.
		if (inputLayoutParams == null) {
			inputLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		EditText editText = new EditText(this);
		editText.setLayoutParams(inputLayoutParams);
		editText.setSingleLine(true);
		// The 11-character limit is the default used for nicknames; the school dialog replaces it.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		editText.setBackgroundResource(R.drawable.red_edtittext_frame);
		editText.setPadding(12, 12, 12, 12);
		return editText;
	}

	/**
	 * 点击事件的处理： 1、头像的选择 2、昵称的修订 3、生日的选择 4、性别的选择 5、所属院系的编写 6、密码修改、绑定手机号
	 */
	@Override
	public void onClick(View v) {
		currentUser = app.getCurrentUser();
		EditText dialogInputText;
		switch (v.getId()) {
		case R.id.linearBirth: {
			DatePickerWheel datePicker = new DatePickerWheel(this);
			String timeString = birthText.getText().toString().trim();
			// An empty birthday starts the wheel at today. Otherwise the text must split on '-'
			// into at least three parts, read as year, month and day; fewer parts throw an index
			// exception.
			if ("".equals(timeString)) {
				datePicker.setToToday();
			} else {
				String[] times = timeString.split("-");
				datePicker.setDate(times[0], times[1], times[2]);
			}
			// The confirm listener receives the wheel instance whose date the popup shows.
			pickerPopup = new AlertPopup(UserInfoActivity.this,
					new DatePickConfirmListener(UserInfoActivity.this,
							datePicker));
			pickerPopup.setTitle("选择生日");
			pickerPopup.addContent(datePicker.getView());
			pickerPopup.showAtLocation(birthLayout, Gravity.BOTTOM, 0, 0);
			break;
		}
		case R.id.linearHead:
			headPhotoDialog.showChooseDialog();
			break;
		case R.id.linearNick:
			dialogInputText = this.createInputBox();
			dialogInputText.setText("" + nickText.getText().toString());
			DialogUtil.showDialog(this, "请输入昵称", dialogInputText, null,
					new NickEditDialogListener(UserInfoActivity.this,
							dialogInputText));
			break;
		case R.id.linearSex:
			// The negative button is wired to the female choice and the positive button to the
			// male choice, both with empty labels.
			SexDialog.SexDialogBuilder builder = new SexDialog.SexDialogBuilder(
					this);
			builder.setTitle("选择性别")
					.setNegativeButton("", new ChooseFemaleListener(this))
					.setPositiveButton("", new ChooseMaleListener(this));
			builder.create().show();
			break;
		case R.id.linearSchool:
			dialogInputText = this.createInputBox();
			dialogInputText.setText("" + schoolText.getText().toString());
			// Replaces the 11-character filter set in createInputBox, so school names may have up
			// to 20 characters.
			dialogInputText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
			DialogUtil.showDialog(UserInfoActivity.this, "请输入学校",
					dialogInputText, null,
					new SchoolEditConfirmListener(this, dialogInputText));
			break;
		case R.id.linearSafe:
			// Auth type "1" opens UserActivity with action "3" and waits for a result under
			// request code 7. Auth type "2" opens it with action "7" without waiting for a result.
			// Any other auth type opens nothing.
			if ("1".equals(authType)) {
				Intent intent = new Intent(UserInfoActivity.this,
						UserActivity.class);
				intent.setAction("3");
				startActivityForResult(intent, 7);
			} else if ("2".equals(authType)) {
				Intent intent = new Intent(UserInfoActivity.this,
						UserActivity.class);
				intent.setAction("7");
				startActivity(intent);
			}
		default:
			break;
		}
	}

	/**
	 * 结果活动返回方法： 1、修改密码界面返回 --- finish 2、图片的选择 ---> 结果操作
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Result code 8 for request 7 also closes this screen. This is checked before RESULT_OK so
		// that the result is never handled as a photo result.
		if (7 == requestCode
				&& 8 == resultCode) {
			finish();
		} else if (resultCode == Activity.RESULT_OK) {
			// One size is used for both crop width and height, so the crop is square.
			int cropSize = AppUtils.getImageSize();

			switch (requestCode) {
			// Request 1 crops the file at the chooser's stored image path. Request 2 resolves the
			// returned content Uri to a file path through the MediaStore DATA column and crops
			// that file.
			case 1:
				String photoPath = headPhotoDialog.getImagePath();
				headPhotoDialog.startClipActivity(photoPath, cropSize, cropSize);
				break;
			case 2:
				Uri uri = intent.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(uri, proj, null,
						null, null);
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// Only the first row is read, and the cursor is closed before cropping starts.
				cursor.moveToFirst();
				String picturePath = cursor.getString(column_index);
				cursor.close();
				headPhotoDialog.startClipActivity(picturePath, cropSize,
						cropSize);
				break;
			case 3:
				// Request 3 is the crop result. The image is shown at once with the male
				// placeholder and stored as the user's pic, so fillUserInfo loads it as a local
				// file on resume. It is then uploaded with the user's id and token and a plain
				// CustomListener.
				String headImagePath = headPhotoDialog
						.resolveImageFromIntent(intent);
				AppUtils.getImageLoader().displayImage("file://"
						+ headImagePath, headImage,
						AppUtils.getMaleImageOptions());
				User user = app.getCurrentUser();
				user.setPic(headImagePath);
				app.setUser(user);
				profileUpdater.uploadPic(user.getUser_id(), user.getToken(),
						headImagePath, new CustomListener());
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onResume() {
		// The views are refilled on every resume, so changes stored in the application user appear
		// when this screen comes back to the front.
		fillUserInfo(app.getCurrentUser());
		super.onResume();
	}
}
