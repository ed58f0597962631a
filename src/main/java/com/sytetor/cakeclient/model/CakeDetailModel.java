/*
 * Fetches one cake's details by id through CakeApi; the caller's listener gets the result straight
 * from getCakeInfo, since this model adds no handling.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.api.CakeApi;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.listener.CustomListener;

/**
 * 蛋糕详情
 *
 */
public class CakeDetailModel extends BaseModel {
    CakeApi web;

    public CakeDetailModel(Context mContext) {
        super(mContext);
        web = new CakeApi(mContext);
    }

    public void getProducts(String id, CustomListener<Cake> listener) {
        web.getCakeInfo(id, listener);
    }
}
