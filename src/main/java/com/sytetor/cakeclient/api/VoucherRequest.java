package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.entity.ReplaceMoney;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

public class VoucherRequest extends BaseApi {

    public VoucherRequest(Context context) {
        super(context);
    }

    public void fetchVouchers(String userId, String userToken, String type, int page, String phone,CustomListener<ArrayList<ReplaceMoney>> l){
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", userId);
        params.put("token", userToken);
        params.put("type",type);
        params.put("phone",phone);
        params.put("page",""+page);
        this.post("http://server.example:8875/userVoucher/list", params, new VoucherCallback(this,l));
    }

    public void fetchVoucherProducts(String userId, String userToken, String shopId, String voucherId, int page, String price, String unit, String phone, CustomListener<ArrayList<ReplaceMoney>> l) {
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", userId);
        params.put("token", userToken);
        params.put("shop_id",shopId);
        params.put("id",voucherId);
        params.put("price",price);
        params.put("unit",unit);
        params.put("phone",phone);
        params.put("page",""+page);
        this.post("http://server.example:8875/userVoucher/listOfProduct", params, new VoucherProductCallback(this,l));
    }

}
