/*
 * Wraps CommentApi for the rating screen. rating() posts a new comment for one product of an
 * order, then shows a toast and closes the activity on success. requetRating() fetches an existing
 * comment by id for the caller's listener. Both read the current user's id and token on each call.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.api.CommentApi;
import com.sytetor.cakeclient.entity.Comment;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.ToastUtil;

public class RateModel extends BaseModel {
    private CommentApi mCommentWeb;

    public RateModel(Context context) {
        super(context);
        mCommentWeb = new CommentApi(context);
    }

    public void rating(String orderId, String productId, String comment, String images1, String images2) {
        User user = application.getCurrentUser();
        // Two leading empty strings fill parameters left blank here, and images1 and images2 are
        // forwarded as given. On failure the activity stays open so the user can retry.
        mCommentWeb.createComment(user.getUser_id(), user.getToken(), "", "", orderId, productId, comment, images1, images2, new CustomListener() {
            @Override
            public void onSuccess() {
                ToastUtil.showToast("评价成功！");
                finishActivity();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("评价失败，请重试");
            }
        });
    }

    public void requetRating(String comment_id, CustomListener<Comment> listener) {
        User user = application.getCurrentUser();
        // An empty string goes ahead of comment_id, and the Comment result goes straight to the
        // listener with no toast.
        mCommentWeb.getOrderCommentInfo(user.getUser_id(), user.getToken(), "", comment_id, listener);
    }
}
