/*
 * Shows the user's birthday contacts and links to create, edit and list screens. initData builds
 * the API client, the list adapter and one success listener. Each onResume reuses that listener to
 * request the birthday index for the current user. A list tap opens BirthEditActivity in edit mode
 * ("2") with that Birthday, and the add row opens it in create mode ("1"). openAd sends an AdImage
 * to a shop, cake, discovery or coupon screen, depending on its type.
 */
package com.sytetor.cakeclient.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.AdImageAdapter;
import com.sytetor.cakeclient.adapter.BirthdayAdapter;
import com.sytetor.cakeclient.api.BirthdayApi;
import com.sytetor.cakeclient.customview.MyListView;
import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.entity.Birthday;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.BirthIndex;

@ContentView(R.layout.activity_birthnotice)
public class BirthNoticeActivity extends TitleBarActivity {
	
	@ViewInject(R.id.listFriend)MyListView friendList;
	@ViewInject(R.id.listNew)LinearLayout newList;
	@ViewInject(R.id.addedCount)TextView addedCountText;

	BirthdayApi birthService;
	LayoutInflater inflater;
	CustomListener<BirthIndex> birthListener;
	
	
	BirthdayAdapter birthAdapter;
	AdImageAdapter noticeAdapter;
	
	@Override
	void initData() {
		birthService = new BirthdayApi(this);
		
		// 设置标题
		setTitleText("生日提醒");
		inflater = getLayoutInflater();
		// 添加朋友列表
		birthAdapter = new BirthdayAdapter(this);
		friendList.setAdapter(birthAdapter);
		// 添加最近提醒
		noticeAdapter = new AdImageAdapter(this);

		// Created once and passed to every index request made in onResume.
		birthListener=new BirthNoticeSuccessListener(this);
	}

	
	
	
	/**
	 * Each of types "1" to "4" maps to one screen, and any other type does nothing; for example,
	 * type "2" with id "15" opens CakeDetailActivity with cake_id "15".
	 */
	void openAd(AdImage img){
		String type=img.getType();
		String id=img.getId();
		Intent intent=new Intent();
		if("1".equals(type)){
			//商家
			intent.setClass(this, NiceActivity.class);
			intent.putExtra("shop_id", id);
			startActivity(intent);
			
		}else if("2".equals(type)){
			//商品
			intent.setClass(this, CakeDetailActivity.class);
			intent.putExtra("cake_id", id);
			startActivity(intent);
		}else if("3".equals(type)){
			//发现
			intent.setClass(this, FoundDetailActivity.class);
			intent.putExtra("found_id", id);
			startActivity(intent);
		}else if("4".equals(type)){
			//登录 领取优惠劵
			if(isLoggedIn()){
				intent.setClass(context, TakeReplaceMoneyActivity.class);
				intent.putExtra("activity_ad", img);
				context.startActivity(intent);
			}else{
				gotoLogin();
			}
		}
	}
	
	private void gotoLogin(){
		Intent intent=new Intent(context,UserActivity.class);
		// UserActivity is opened with the action "0".
		intent.setAction("0");
		context.startActivity(intent);
	}
	
	@OnItemClick(R.id.listFriend)
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The list position indexes straight into the adapter, and the Birthday goes out as a
		// serializable extra that BirthEditActivity reads back with getSerializableExtra.
		Birthday birth=birthAdapter.getItem(position);
		//跳转至编辑页面
		Intent intent=new Intent(BirthNoticeActivity.this,BirthEditActivity.class);
		intent.setAction("2");
		intent.putExtra("birthday", birth);
		startActivity(intent);
	}
	
	@OnClick({R.id.layoutFriendList,R.id.layoutAddFriend})
	public void onClick(View btn){
		switch (btn.getId()) {
		case R.id.layoutFriendList:
			System.out.print("layoutFriendList");
			//生日联系人列表
			startActivity(new Intent(this,FriendListActivity.class));
			break;
		case R.id.layoutAddFriend:
			System.out.print("layoutAddFriend");
			//创建联系人
			Intent intent=new Intent(this,BirthEditActivity.class);
			intent.setAction("1");
			startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onResume() {
		// The list is requested again on every resume, so entries saved in BirthEditActivity show
		// up on return. app.getCurrentUser() must not be null here.
		User user=app.getCurrentUser();
		birthService.indexBirthdays(user.getUser_id(),user.getToken(),birthListener);
		// 调用父类方法
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Child views of the recent-reminder container are removed before the superclass teardown.
		newList.removeAllViews();
		super.onDestroy();
	}
	
	
}
