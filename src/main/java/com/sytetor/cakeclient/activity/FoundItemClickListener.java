/*
 * Routes a tap on the found list to a screen chosen by the item's type. Type 1 opens NiceActivity
 * with "shop_id", 2 opens CakeDetailActivity with "cake_id", and 3 opens FoundDetailActivity with
 * "found_id". Type 4 builds an AdImage for TakeReplaceMoneyActivity. Any other type starts
 * nothing.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.entity.Found;

/**
 * 发现列表的点击事件，按类型进入对应界面
 *
 */
class FoundItemClickListener implements AdapterView.OnItemClickListener {
	
	final FoundActivity activity;
	FoundItemClickListener(FoundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long itemId) {
		Found found = activity.foundAdapter.getItem(position);
		String type = found.getType(); // 获取发现的类型
		String id = found.getId(); // 获取对应类型的id
		Intent intent = new Intent();
		if("1".equals(type)) {
			// 店面
			intent.setClass(activity, NiceActivity.class);
			intent.putExtra("shop_id", id);
			activity.startActivity(intent); // 启动对应的Activity界面
		} else if("2".equals(type)) {
			// 蛋糕
			intent.setClass(activity, CakeDetailActivity.class);
			intent.putExtra("cake_id", id);
			activity.startActivity(intent);
		} else if("3".equals(type)) {
			// 发现详情
			intent.setClass(activity, FoundDetailActivity.class);
			intent.putExtra("found_id", id);
			activity.startActivity(intent);
		} else if("4".equals(type)) {
			// 活动
			AdImage adImage = new AdImage();
			adImage.setId(id);
			adImage.setUrl(found.getUrl());
			adImage.setType(type);
			adImage.setPath(found.getPic());
			intent.setClass(activity, TakeReplaceMoneyActivity.class);
			intent.putExtra("activity_ad", adImage);
			activity.startActivity(intent);
		}
	}
}
