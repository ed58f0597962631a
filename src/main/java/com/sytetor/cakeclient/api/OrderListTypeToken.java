/*
 * Captures List<Order> as a full generic Type for Gson.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Order;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<Order>> {
}
