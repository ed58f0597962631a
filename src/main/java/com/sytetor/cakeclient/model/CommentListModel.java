/*
 * Holds a comment adapter and requests a shop's comments, either from the start or continuing from
 * stored times.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.adapter.CommentSimpleAdapter;
import com.sytetor.cakeclient.api.ShopInfoRequest;

/**
 * 店铺评论列表
 * 
 */
public class CommentListModel extends BaseModel {
	String utime, ctime;
	CommentSimpleAdapter mCommentAdpater;

	public CommentListModel(Context mContext) {
		super(mContext);
		mCommentAdpater = new CommentSimpleAdapter(mContext);
	}

	/**
	 * Though written after the constructor, this initializer runs before the constructor body and
	 * after super has set mContext.
	 */
	private ShopInfoRequest mShopInfoWeb = new ShopCommentListRequest(this, mContext);

	/**
	 * 评论列表适配器
	 */
	public CommentSimpleAdapter getCommentAdpater() {
		return mCommentAdpater;
	}

	/**
	 * 刷新评论列表
	 */
	public void refresh(String id) {
		// Empty times ask for the first page, because ShopCommentListRequest leaves out empty values.
		mShopInfoWeb.commentList("", "", id, new CommentsRefreshedListener(this));
	}

	/**
	 * 从服务器加载更多评论
	 */
	public void loadMore(String id) {
		// Passes the stored ctime and utime where refresh passes empty strings.
		mShopInfoWeb.commentList(ctime, utime, id, new CommentsLoadedListener(this));
	}

}
