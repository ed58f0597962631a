/*
 * Sends product comment requests through BaseApi.post: listComments posts a product id and
 * optional ctime and passes the reply to a CommentListCallback, while createComment posts the
 * user, order, product and rating fields plus picture files and passes the reply to a
 * ProductCommentCreateCallback.
 */
package com.sytetor.cakeclient.api;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.sytetor.cakeclient.entity.Comment;
import com.sytetor.cakeclient.listener.CustomListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductCommentApi extends BaseApi {
    public ProductCommentApi(Context context)

    {
        super(context);
    }

    public void listComments(String productId, String ctime, CustomListener<ArrayList<Comment>> listener)

    {
        RequestParams params = new RequestParams();
        params.addBodyParameter("product_id", productId);
        // Only an empty ctime is left out; any other value, null included, is sent.
        if (!"".equals(ctime)) {
            params.addBodyParameter("ctime", ctime);
        }
        post("http://api.example:8875/productComment/list", params, new CommentListCallback(this, listener));
    }

    public void createComment(String userId, String token, String orderId, String productId, String stars, String speed, String comment, List<String> pics, CustomListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("order_id", orderId);
        params.addBodyParameter("product_id", productId);
        params.addBodyParameter("stars", stars);
        params.addBodyParameter("speed", "3");
        params.addBodyParameter("comment", comment);
        // pics must not be null; each path becomes a File under keys pics[0], pics[1] and so on,
        // and an empty list sends no files.
        for (int i = 0; i < pics.size(); ++i) {
            File file = new File(pics.get(i));
            params.addBodyParameter("pics[" + i + "]", file);
        }
        post("http://api.example:8875/productComment/create", params, new ProductCommentCreateCallback(this, listener));
    }
}
