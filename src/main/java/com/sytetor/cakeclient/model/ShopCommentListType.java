/*
 * TypeToken subclass whose generic superclass lets Gson recover List<Comment> at runtime for
 * ShopCommentListCallback.
 */
package com.sytetor.cakeclient.model;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Comment;

import java.util.List;

/**
 * Carries List<Comment> as a Type, which a plain class literal cannot express.
 */
class ShopCommentListType extends TypeToken<List<Comment>> {
	final ShopCommentListCallback parent;

	ShopCommentListType(ShopCommentListCallback callback) {
		parent = callback;
	}
}
