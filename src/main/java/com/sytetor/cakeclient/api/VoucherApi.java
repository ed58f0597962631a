/*
 * Voucher requests built on BaseApi's AbHttpUtil post: exchanging a code for the signed-in user,
 * and fetching the voucher introduction for a VoucherIntro listener.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.VoucherIntro;

/**
 * 代金券相关数据接口类
 */
public class VoucherApi extends BaseApi {

    public VoucherApi(Context context) {
        super(context);
    }

    /**
     * 兑换代金券
     * @param userId
     * @param token
     * @param exchangeCode
     * @param listener
     */
    public void exchangeVoucher(String userId , String token , String exchangeCode  , CustomListener listener){
        // Sends user_id, token and exchange_code; VoucherExchangeCallback reports only success or
        // failure, with no data bound.
        String url = "http://api.cakeshop.example:8875/voucher/exchange";
        AbRequestParams params = new AbRequestParams();
        params.a("user_id" , userId);
        params.a("token" , token);
        params.a("exchange_code" , exchangeCode);
        post(url , params , new VoucherExchangeCallback(this , listener));
    }

    /**
     * 获取代金券介绍
     * @param listener
     */
    public void getVoucherIntroduction(CustomListener<VoucherIntro> listener){
        String url = "http://api.cakeshop.example:8875/voucher/introduction";
        // No fields are added, so the request is posted with empty params.
        AbRequestParams params = new AbRequestParams();
        post(url , params , new VoucherIntroCallback(this , listener));
    }
}
