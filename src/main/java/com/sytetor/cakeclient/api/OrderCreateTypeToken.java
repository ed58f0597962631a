/*
 * Gives Gson the OrderResult type as a TypeToken subclass.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.OrderResult;

class OrderCreateTypeToken extends TypeToken<OrderResult> {

}
