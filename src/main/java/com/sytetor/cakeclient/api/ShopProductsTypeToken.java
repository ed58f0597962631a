/*
 * Captures ArrayList<Cake> as a runtime Type, the result type for shop product pages read by
 * ShopProductsCallback.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Cake;

import java.util.ArrayList;

class ShopProductsTypeToken extends
        TypeToken<ArrayList<Cake>> {
    final ShopProductsCallback parent;

    ShopProductsTypeToken(ShopProductsCallback that) {
        parent = that;
    }
}
