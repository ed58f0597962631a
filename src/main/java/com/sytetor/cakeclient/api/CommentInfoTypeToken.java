/*
 * Gives Gson the Comment type as a TypeToken subclass.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Comment;

class CommentInfoTypeToken extends TypeToken<Comment>{
	
}
