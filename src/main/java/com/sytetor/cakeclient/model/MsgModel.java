/*
 * Loads the logged-in user's pushed messages into a MsgAdapter, ten at a time. refreshMsg replaces
 * the adapter contents and loadMoreMsg appends to them. Both store the last received message's
 * ctime, which loadMoreMsg sends as the cursor for the next page. While ctime is still empty,
 * loadMoreMsg asks for the same first page that refreshMsg does.
 */
package com.sytetor.cakeclient.model;

import android.app.Activity;
import android.content.Context;

import com.sytetor.cakeclient.adapter.MsgAdapter;
import com.sytetor.cakeclient.api.PushLogRequest;
import com.sytetor.cakeclient.entity.Msg;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

import java.util.List;

public class MsgModel extends BaseModel {

	MsgAdapter mMsgAdapter;
	private PushLogRequest mPushLogWeb;
	/**
	 * Paging cursor: the ctime of the last message loaded, or empty before any load.
	 */
	String ctime;
	
	public MsgModel(Context context){
		super(context);
		mPushLogWeb = new PushLogRequest(context);
		// The context must be an Activity, or this cast fails.
		mMsgAdapter = new MsgAdapter((Activity)context);
		
		ctime = "";
	}
	
	public MsgAdapter getMsgAdapter(){
		return mMsgAdapter;
	}
	
	public void refreshMsg(final CustomListener listener)
	{
		User user = application.getCurrentUser();
		if(user == null)
			AppUtils.showToast("请先登录");
		else{
			mPushLogWeb.fetchPushLogs(user.getUser_id(), user.getToken(), "", "10", "", new CustomListener<List<Msg>>() {
				@Override
				public void onSuccess(List<Msg> t) {
					if(t != null && t.size() > 0){
						mMsgAdapter.replaceItems(t);
						// The cursor moves only when messages arrive, so an empty reply keeps the
						// previous position.
						ctime = t.get(t.size() - 1).getCtime();
					}else{
						AppUtils.showToast("您还没有收到消息哦");
					}
					listener.onSuccess();
				}
				@Override
				public void onFailed() {
					// Failure also reports success, so the caller's refresh indicator stops either
					// way.
					listener.onSuccess();
				}
			});
		}
	}
	
	public void loadMoreMsg(final CustomListener listener)
	{
		User user = application.getCurrentUser();
		if(user == null)
			AppUtils.showToast("请先登录");
		else{
			mPushLogWeb.fetchPushLogs(user.getUser_id(), user.getToken(), "", "10", ctime, new CustomListener<List<Msg>>() {
				@Override
				public void onSuccess(List<Msg> t) {
					if(t != null && t.size() > 0){
						mMsgAdapter.addItems(t);
						ctime = t.get(t.size() - 1).getCtime();
					}
					// Called whether or not messages came back, so a load-more with no results
					// still ends the loading state.
					listener.onSuccess();
				}
				@Override
				public void onFailed() {
					listener.onSuccess();
				}
			});
		}
	}
}
