/*
 * Voucher queries for a user. Both methods post the credentials, the phone and an int page number,
 * and expect an ArrayList<ReplaceMoney>, each through its own callback and type token.
 */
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
        params.a("user_id", userId);
        params.a("token", userToken);
        params.a("type",type);
        params.a("phone",phone);
        // The int page is turned into a string by concatenation, so 3 becomes "3". It is always
        // sent, unlike the optional page in ShopRequest.
        params.a("page",""+page);
        this.post("http://server.example:8875/userVoucher/list", params, new VoucherCallback(this,l));
    }

    public void fetchVoucherProducts(String userId, String userToken, String shopId, String voucherId, int page, String price, String unit, String phone, CustomListener<ArrayList<ReplaceMoney>> l) {
        AbRequestParams params = new AbRequestParams();
        params.a("user_id", userId);
        params.a("token", userToken);
        params.a("shop_id",shopId);
        // The voucher id goes under the plain key id, next to shop_id.
        params.a("id",voucherId);
        params.a("price",price);
        params.a("unit",unit);
        params.a("phone",phone);
        params.a("page",""+page);
        this.post("http://server.example:8875/userVoucher/listOfProduct", params, new VoucherProductCallback(this,l));
    }

}
