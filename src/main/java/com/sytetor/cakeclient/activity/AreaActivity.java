package com.sytetor.cakeclient.activity;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.AreaAdapter;
import com.sytetor.cakeclient.customview.MyListView;

import java.util.ArrayList;

@ContentView(R.layout.activity_area)
public class AreaActivity extends TitleBarActivity {

	AreaAdapter areaAdapter;
	
	@ViewInject(R.id.listArea)
	MyListView areaList;
	
	@Override
	void initData() {
		setTitleText("配送");

		// The "area" extra is handed to AreaAdapter as a raw list. Its element type is not
		// checked here.
		ArrayList areas = (ArrayList) getIntent().getSerializableExtra("area");
		
		areaAdapter = new AreaAdapter(this);
		areaList.setAdapter(areaAdapter);
		areaAdapter.replaceItems(areas);
	}

}
