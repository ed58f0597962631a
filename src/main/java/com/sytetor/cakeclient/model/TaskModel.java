/*
 * Forwards delivery-task calls to one DispatchRequest created with the model. Each method passes
 * the user id and token, plus the cake, store, picker or task ids it needs, to a single request
 * method, and hands the caller's listener through unchanged. Nothing is cached or checked here.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.api.DispatchRequest;
import com.sytetor.cakeclient.entity.Picker;
import com.sytetor.cakeclient.entity.Task;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

public class TaskModel extends BaseModel {

	public TaskModel(Context context) {
		super(context);
		web = new DispatchRequest(context);
	}

	DispatchRequest web;

	/**
	 * @param cakeId
	 * @param taskId
	 * @param pickerId
	 * @desc 送货员申请送货
	 */
	public void applyDelivery(String userId, String token, String cakeId,
			String storeId, String pickerId,String taskId,
			final CustomListener listener) {
		// Goes to applyDelivery with all six ids, in the order received.
		web.applyDelivery(userId, token, cakeId, storeId, pickerId,taskId, listener);
	}
	/**
	 * @param cakeId
	 * @desc  通知 取货员，进行拣货
	 */
	public void allocteTask(String userId, String token, String cakeId,
			String storeId,  final CustomListener listener) {
		// pack receives only the cake and store ids; allocteTaskAgain below also sends pickerId
		// and taskId, and calls rePack instead.
		web.pack(userId, token, cakeId, storeId, listener);
	}
	/**
	 * @param userId
	 * @param token
	 * @param cakeId
	 * @param pickerId
	 * @param taskId
	 * @desc  重新通知 取货员，进行拣货
	 */
	public void allocteTaskAgain(String userId, String token, String cakeId,
			String storeId, String pickerId,String taskId, final CustomListener listener) {
		web.rePack(userId, token, cakeId, storeId, pickerId,taskId, listener);
	}

	public void getPickerTasks(String userId, String token, String pickerId,
			CustomListener<ArrayList<Task>> listener) {
		// Goes to fetchPatchers for one picker's tasks, while getPickers and getAdminTasks query
		// by store.
		web.fetchPatchers(userId, token, pickerId, listener);
	}

	public void getPickers(String userId, String token, String storeId,
			CustomListener<ArrayList<Picker>> listener) {
		web.fetchPackerList(userId, token, storeId, listener);
	}

	public void getAdminTasks(String userId, String token, String storeId,
			CustomListener<ArrayList<Task>> listener) {
		web.fetchAdminTasks(userId, token, storeId, listener);

	}
	
	/**
	 * @param cakeId
	 * @desc 从店铺领取蛋糕后，更新状态
	 */
	public void pickCakeFromShop(String userId, String token, String cakeId,
			final CustomListener listener) {
		// pickCakeFromShop goes to fetchProduct and setCakePicked goes to markPacked;
		// setCakePicked is the only method here that sends a shopId.
		web.fetchProduct(userId, token, cakeId, listener);
	}

	/**
	 * @param cakeId
	 * @desc 标记蛋糕已取货，更新状态
	 */
	public void setCakePicked(String userId, String token, String cakeId,
			String shopId, final CustomListener listener) {
		web.markPacked(userId, token, cakeId, shopId, listener);
	}


}
