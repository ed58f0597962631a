/*
 * Shop-level calls bound to BaseApi. getBasicInfo posts the shop id with the user credentials and
 * expects a single ShopInfo through ShopInfoCallback.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.sytetor.cakeclient.entity.Comment;
import com.sytetor.cakeclient.entity.ShopInfo;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.List;

public class ShopInfoRequest extends BaseApi {

    /**
     * Comment-list endpoint, held as a protected static constant of this class.
     */
    protected static final String commentList_url = "http://server.example:8875/shop/shopCommentList";//店家评论

    public ShopInfoRequest(Context context) {
        super(context);
    }

    /**
     * The shop id goes under the key id, not shop_id as in ShopRequest, and it is written before
     * user_id and token.
     */
    public void getBasicInfo(String userId,String userToken,String shopId,CustomListener<ShopInfo> l){
        AbRequestParams params = new AbRequestParams();
        params.a("id", shopId);
        params.a("user_id", userId);
        params.a("token", userToken);

        this.post("http://server.example:8875/shop/shopBasicInfo", params, new ShopInfoCallback(this,l));
    }

    public void commentList(String userId,String userToken,String shopId,CustomListener<List<Comment>> l){
    }

}
