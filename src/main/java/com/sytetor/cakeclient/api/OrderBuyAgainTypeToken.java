/*
 * Gives Gson the OrderCakeRequst type as a TypeToken subclass.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.requestentity.OrderCakeRequst;

class OrderBuyAgainTypeToken extends TypeToken<OrderCakeRequst> {

}
