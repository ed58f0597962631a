/*
 * Captures ArrayList<ShopSelect> for the shop orders reply; ShopTypesTypeToken captures the same
 * type for the types reply.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.ShopSelect;

import java.util.ArrayList;

class ShopOrdersTypeToken extends TypeToken<ArrayList<ShopSelect>> {
    final ShopOrdersCallback parent;

    ShopOrdersTypeToken(ShopOrdersCallback that) {
        parent = that;
    }
}
