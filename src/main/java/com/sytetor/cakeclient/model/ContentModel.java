package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.api.OrderApi;
import com.sytetor.cakeclient.entity.User;

/**
 * 任务操作
 */
public class ContentModel extends BaseModel {

	private OrderApi mOrderWeb;

	public ContentModel(Context mContext) {
		super(mContext);
		mOrderWeb = new OrderApi(mContext);
	}

	/**
	 * reason and comment go to operateOrder unchanged; OperateOrderDoneListener closes the screen on
	 * success.
	 */
	public void option(String order_id, String reason, String comment) {
		User user = application.getCurrentUser();
		mOrderWeb.operateOrder(user.getUser_id(), user.getToken(), order_id,
				reason, comment, new OperateOrderDoneListener(this));
	}
}
