/*
 * Handles the reply to a comment creation request by passing the JSON text and the caller's
 * listener to the owning ProductCommentApi's parse method.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

class ProductCommentCreateCallback extends BaseApi.Callback
{
  final CustomListener listener;
  final ProductCommentApi owner;

  ProductCommentCreateCallback(ProductCommentApi commentApi, CustomListener customListener)
  {
    // BaseApi.Callback is an inner class, so its constructor needs this enclosing BaseApi
    // instance.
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
