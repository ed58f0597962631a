/*
 * Shows the app version and an update row, and registers this device with the server when the
 * screen opens. Tapping the update row calls UmengUpdateAgent.forceUpdate. The agent reports its
 * result to the AboutUpdateListener, which bindListeners registers before any tap can reach
 * onClick. initData sends the Wi-Fi MAC address through DeviceApi.createDevice, and
 * AboutDeviceListener receives the reply.
 */
package com.sytetor.cakeclient.activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.api.DeviceApi;
import com.sytetor.cakeclient.utils.AppUtils;
import com.umeng.update.UmengUpdateAgent;

public class AboutActivity extends TitleBarActivity implements View.OnClickListener {
	private LinearLayout updateLayout;
	private TextView versionText;
	TextView deviceText;

	private DeviceApi deviceService;

	@Override
	void setLayout() {
		setContentView(R.layout.activity_about);
	}

	@Override
	void bindViews() {

		updateLayout = (LinearLayout) findViewById(R.id.linearUpdate);
		versionText = (TextView) findViewById(R.id.textVersion);
		deviceText = (TextView) findViewById(R.id.textDevice);
	}

	public String getMacAddress() {
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	@Override
	void bindListeners() {
		updateLayout.setOnClickListener(this);

		setActionButton("", null);

		UmengUpdateAgent.setUpdateListener(new AboutUpdateListener(this));
	}

	@Override
	void initData() {
		setTitleText("关于甜果");
		// The version name gets a v in front, so a version name of 1.2.0 shows as v1.2.0.
		versionText.setText("v" + AppUtils.getVersionName(this));

		deviceService = new DeviceApi(context);
		deviceService.createDevice(getMacAddress(), new AboutDeviceListener(this));
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.linearUpdate:
			UmengUpdateAgent.forceUpdate(this);
			break;
		}
	}

}
