/*
 * A type token for Cake that gives parse its target type inside CakeInfoCallback.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Cake;

class CakeInfoType extends TypeToken<Cake>
{
  final CakeInfoCallback callback;

  CakeInfoType(CakeInfoCallback cakeInfoCallback)
  {
    this.callback = cakeInfoCallback;
  }
}
