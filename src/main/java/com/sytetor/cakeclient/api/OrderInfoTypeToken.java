/*
 * Gives Gson the Order type as a TypeToken subclass.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Order;

class OrderInfoTypeToken extends TypeToken<Order> {
}
