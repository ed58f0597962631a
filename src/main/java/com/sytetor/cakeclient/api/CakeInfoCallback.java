/*
 * Parses a product info reply into a Cake through CakeInfoType for getCakeInfo. Unlike
 * CakeDetailCallback, it also passes failed requests straight to listener.onFailed.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class CakeInfoCallback extends BaseApi.Callback
{
  final CustomListener listener;
  final CakeApi owner;

  CakeInfoCallback(CakeApi cakeApi, CustomListener customListener)
  {
    cakeApi.super();
    this.owner = cakeApi;
    this.listener = customListener;
  }

  @Override
  public void onSuccess(String jsonString)
  {
    Type type = new CakeInfoType(this).getType();
    this.owner.parse(jsonString, type, this.listener);
  }

  @Override
  public void onFailed()
  {
    this.listener.onFailed();
  }
}
