/*
 * Lets the current user submit a campus ambassador invitation code. The layout and views come from
 * xUtils annotations, and the confirm button is bound to onConfirmClick the same way. initLayout
 * positions the button and input box by scaling coordinates from a 1080 px design width to the
 * real screen width. A valid code is sent through SpreadRequest together with the user id, token,
 * device id, the fixed value "1" and the app version.
 */
package com.sytetor.cakeclient.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.api.SpreadRequest;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.utils.AppUtils;

@ContentView(R.layout.activity_spread)
public class SpreadActivity extends TitleBarActivity {

	@ViewInject(R.id.editSpreadCode)
	private EditText codeEdit;
	@ViewInject(R.id.buttonConfirm)
	private Button confirmButton;

	// positions and sizes relative to a 1080px wide screen
	private static final float buttonMarginLeft = 362f;
	private static final float buttonMarginTop = 735f;
	private static final float buttonWidth = 360f;
	private static final float buttonHeight = 131f;

	private static final float editMarginLeft = 210f;
	private static final float editMarginTop = 516f;
	private static final float editWidth = 657f;
	private static final float editHeight = 160f;

	private String spreadCode;

	private SpreadRequest spreadService;

	@OnClick(R.id.buttonConfirm)
	void onConfirmClick(View v) {
		// Trimmed, so input made only of spaces counts as empty and shows the toast.
		spreadCode = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(spreadCode)) {
			AppUtils.showToast("请输入推广码");
		} else {
			// The current user is dereferenced, so a user must be set.
			User user = app.getCurrentUser();
			spreadService.createSpread(user.getUser_id(), user.getToken(), AppUtils.getDeviceId(this), "1",
					AppUtils.getAppVersion(this), spreadCode, new SpreadListener(this));
		}

	}

	@Override
	void initData() {
		setTitleText("校园大使邀请码");
		spreadService = new SpreadRequest(context);
		initLayout();
	}

	private void initLayout() {
		// On a 720 px wide screen the ratio is 2/3, giving a 240 x 87 button at margins (241, 490)
		// and a 438 x 106 input at (140, 344). The int casts truncate.
		float ratio = AppUtils.getScreenWidth() / 1080f;
		// These params replace those from the layout XML, and right and bottom margins are 0; they
		// are FrameLayout params, so they suit a FrameLayout parent.
		FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams((int) (buttonWidth * ratio),
				(int) (buttonHeight * ratio));
		btnParams.setMargins((int) (buttonMarginLeft * ratio), (int) (buttonMarginTop * ratio), 0, 0);
		confirmButton.setLayoutParams(btnParams);

		FrameLayout.LayoutParams editParams = new FrameLayout.LayoutParams((int) (editWidth * ratio),
				(int) (editHeight * ratio));
		editParams.setMargins((int) (editMarginLeft * ratio), (int) (editMarginTop * ratio), 0, 0);
		codeEdit.setLayoutParams(editParams);

	}

}
