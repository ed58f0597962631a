/*
 * A type token for Cake that gives parse its target type inside CakeDetailCallback.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Cake;

class CakeDetailType extends TypeToken<Cake>
{
  final CakeDetailCallback callback;

  CakeDetailType(CakeDetailCallback cakeDetailCallback)
  {
    this.callback = cakeDetailCallback;
  }
}
