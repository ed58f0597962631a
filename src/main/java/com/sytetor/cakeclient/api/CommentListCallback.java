/*
 * Parses a ProductCommentApi reply into an ArrayList of Comment through CommentListType. onFailed
 * is not overridden, so failures take BaseApi.Callback's handling.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class CommentListCallback extends BaseApi.Callback
{
  final CustomListener listener;
  final ProductCommentApi owner;

  CommentListCallback(ProductCommentApi commentApi, CustomListener customListener)
  {
    commentApi.super();
    this.owner = commentApi;
    this.listener = customListener;
  }

  @Override
  public void onSuccess(String jsonString)
  {
    Type type = new CommentListType(this).getType();
    this.owner.parse(jsonString, type, this.listener);
  }
}
