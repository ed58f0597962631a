/*
 * Subclassing TypeToken keeps ArrayList<Comment> whole at runtime, so Gson can build Comment
 * elements instead of untyped maps.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Comment;

import java.util.ArrayList;

class CommentListType extends TypeToken<ArrayList<Comment>>
{
  final CommentListCallback callback;

  CommentListType(CommentListCallback commentListCallback)
  {
    this.callback = commentListCallback;
  }
}
