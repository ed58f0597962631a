/*
 * Requests home screen data for the school stored in the application and passes the caller's
 * listener straight through to IndexApi.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.api.IndexApi;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.IndexData;
import com.sytetor.cakeclient.utils.AppUtils;

public class HomeModel extends BaseModel{

	private IndexApi mIndexWeb;
	public HomeModel(Context context) {
		super(context);
		mIndexWeb = new IndexApi(context);
	}
	
	public void requestData(CustomListener<IndexData> listener){
		School school = application.getSchool();
		// With no school chosen, a toast asks the user to pick one and the listener is never
		// called.
		if(school == null)
			AppUtils.showToast("请选择学校");
		else
			mIndexWeb.getIndexData(school.getId(), listener);
	}
	
}
