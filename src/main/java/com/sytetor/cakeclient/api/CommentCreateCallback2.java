package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

class CommentCreateCallback2 extends BaseApi.Callback
{
  final CustomListener listener;
  final CommentApi2 owner;

  CommentCreateCallback2(CommentApi2 commentApi, CustomListener customListener)
  {
    commentApi.super();
    this.owner = commentApi;
    this.listener = customListener;
  }

  @Override
  public void onSuccess(String jsonString)
  {
    this.owner.parse(jsonString, this.listener);
  }
}
