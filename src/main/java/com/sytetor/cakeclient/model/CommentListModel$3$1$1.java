package com.sytetor.cakeclient.model;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Comment;

import java.util.List;

/**
 * Carries List<Comment> as a Type, which a plain class literal cannot express.
 */
class CommentListModel$3$1$1 extends TypeToken<List<Comment>> {
	final CommentListModel$3$1 parent;

	CommentListModel$3$1$1(CommentListModel$3$1 callback) {
		parent = callback;
	}
}
