/*
 * Shows the announcement text passed in the intent extra anouncement, under a title. The layout
 * and the text view come from xUtils injection, so no setLayout or bindViews override is needed.
 */
package com.sytetor.cakeclient.activity;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sytetor.cakeclient.R;

@ContentView(R.layout.activity_annoucement)
public class AnnoucementActivity extends TitleBarActivity {

	@ViewInject(R.id.textAnoucement)
	TextView announcementView;
	
	@Override
	void initData() {
		setTitleText("公告");
		
		String announcement = getIntent().getStringExtra("anouncement");
		announcementView.setText(announcement);
	}

}
