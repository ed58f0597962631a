package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.api.BirthdayApi;
import com.sytetor.cakeclient.entity.User;

import java.io.File;

/**
 * 添加、修改生日纪念日
 */
public class BirthEditModel extends BaseModel {

	private BirthdayApi mBirthWeb;

	public BirthEditModel(Context mContext) {
		super(mContext);
		mBirthWeb = new BirthdayApi(mContext);
	}

	/**
	 * 新建生日信息提交服务器
	 */
	public void createBirth(String name, String birthday, String sex,
			String remark, String phone, String lunar, File avatar) {
		User user = application.getCurrentUser();
		// BirthCreatedListener handles success by setting RESULT_OK and closing the screen.
		mBirthWeb.createBirthday(user.getUser_id(), user.getToken(), name,
				birthday, sex, remark, phone, lunar,avatar, new BirthCreatedListener(this));
	}

	/**
	 * 修改生日信息提交服务器
	 */
	public void changeBirth(String id, String name, String birthday,
			String sex, String remark, String phone, String lunar,File avatar) {
		User user = application.getCurrentUser();
		// id picks the record to change; BirthChangedListener handles success the same way.
		mBirthWeb.changeBirthday(user.getUser_id(), user.getToken(), id, name,
				birthday, sex, remark, phone, lunar,avatar, new BirthChangedListener(this));
	}
}
